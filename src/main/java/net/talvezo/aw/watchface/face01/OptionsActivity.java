/*
 * The settings screen for a watch face. It creates an instance of the face class named in the
 * intent, only to read the options its constructor registers. Each option becomes a list or text
 * preference under the option's key, and a change updates the summary before the value is saved.
 * The saved key is the one the engine's preference listener reacts to.
 */
package net.talvezo.aw.watchface.face01;

import android.content.ComponentName;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

/**
 * The face's settings screen. The host starts it with the face's component; it lists the options
 * that face registers, in their order, each with its current value, and saves the user's choice
 * under the option's preference key.
 */
public class OptionsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

	/**
	 * The extra the host puts the face's ComponentName under; without it, component is null and
	 * onCreate fails on the next use.
	 */
	public static final String EXTRA_WATCH_FACE_COMPONENT =
			"android.support.wearable.watchface.extra.WATCH_FACE_COMPONENT";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ComponentName component = getIntent().getParcelableExtra(EXTRA_WATCH_FACE_COMPONENT);
		BaseWatchFace face;
		try {
			// The instance is never started as a service. Only its constructor runs, which is
			// where options are registered.
			face = (BaseWatchFace) Class.forName(component.getClassName()).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}

		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		for (BaseWatchFace.Option option : face.getOptions()) {
			DialogPreference preference;
			// Entries and entry values are the same strings, so the saved value is the choice's
			// own text.
			if (option.choices.length > 0) {
				ListPreference list = new ListPreference(this);
				list.setEntries(option.choices);
				list.setEntryValues(option.choices);
				preference = list;
			} else {
				preference = new EditTextPreference(this);
			}
			// The key the engine's preferences listener sees change when the user saves.
			preference.setKey(option.getKey());
			// StartFace finds -Doption.NAME properties through this title.
			preference.setTitle(option.name);
			preference.setDefaultValue(option.defaultValue);
			// Shows the stored value, or the default when nothing has been saved yet.
			preference.setSummary(getPreferenceManager().getSharedPreferences()
					.getString(option.getKey(), option.defaultValue));
			preference.setOnPreferenceChangeListener(this);
			screen.addPreference(preference);
		}
		setPreferenceScreen(screen);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		// The summary changes before the value is stored; returning true lets the preference save
		// it.
		preference.setSummary((String) value);
		return true;
	}
}
