/*
 * Abstract base for builders that turn one surface size into a face's layers and data sources.
 * init stores the context and size, and subclasses read them back through width, height and
 * getContext when createLayers and createDataSources run, so init must come first.
 */
package net.talvezo.render.wear.face;

import android.content.Context;

import java.util.List;

/**
 * Builds a face's layers and data sources for one surface size. The engine makes a new builder
 * with the no-argument constructor, then calls init.
 */
public abstract class BaseFaceBuilder {

	private Context context;

	protected int width;
	protected int height;
	/**
	 * Starts at 1, and init never changes it.
	 */
	protected float scale = 1f;

	public void init(Context context, int width, int height) {
		this.context = context;
		this.width = width;
		this.height = height;
	}

	public Context getContext() {
		return context;
	}

	public abstract List createLayers();

	public abstract List createDataSources();

	/**
	 * Called with the layers createLayers made, before it returns them. Does nothing here.
	 */
	protected void onLayersCreated(List layers) {
	}
}
