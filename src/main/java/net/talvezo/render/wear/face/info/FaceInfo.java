/*
 * Holds a face's display name and builder class, plus three flags packed into an array in argument
 * order, flag1 at index 0.
 */
package net.talvezo.render.wear.face.info;

/**
 * A face's name and the class that builds its layers.
 */
public class FaceInfo {
	public final String name;
	public final Class builderClass;
	public final boolean[] flags;

	public FaceInfo(String name, Class builderClass, boolean flag1, boolean flag2, boolean flag3) {
		this.name = name;
		this.builderClass = builderClass;
		this.flags = new boolean[] {flag1, flag2, flag3};
	}
}
