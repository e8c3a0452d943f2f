/*
 * An EditTextPreference that accepts only signed integers within a minimum and maximum read from
 * the cstm_edit_values attributes, and persists the last accepted value as a string.
 */
package syberia.dev.android.wallpaper.milkyway.pref;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.EditTextPreference;
import android.text.InputType;
import android.util.AttributeSet;

import syberia.dev.android.wallpaper.R;

public class NumberPickerPreference extends EditTextPreference

{
	private Integer mInteger;

	private Integer mMax, mMin;

	private void setMaxMin(Context context, AttributeSet attrs)

	{
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.cstm_edit_values);

		// The maximum defaults to 50 and the minimum to 0.
		mMax = a.getInteger(R.styleable.cstm_edit_values_max_value, 50);

		mMin = a.getInteger(R.styleable.cstm_edit_values_min_value, 0);

		a.recycle();

		// Limits the keyboard to digits and a minus sign. The parsing in setText still decides
		// which values are kept.
		getEditText().setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_SIGNED);
	}

	public NumberPickerPreference(Context context, AttributeSet attrs, int defStyle)

	{
		super(context, attrs, defStyle);

		setMaxMin(context, attrs);
	}

	public NumberPickerPreference(Context context, AttributeSet attrs)

	{
		super(context, attrs);

		setMaxMin(context, attrs);
	}

	public NumberPickerPreference(Context context)

	{
		super(context);

		setMaxMin(context, null);
	}

	@Override
	public void setText(String text)
	{
		final boolean wasBlocking = shouldDisableDependents();

		// Null means the text was not a valid int, and the stored value is then left unchanged.
		Integer newValue = parseInteger(text);

		// Values outside [mMin, mMax] keep the previous value
		if (newValue != null && newValue >= mMin && newValue <= mMax)

			mInteger = newValue;

		// A rejected value persists the previous one again. With the defaults 0 and 50, entering
		// "75" or "abc" after "10" stores "10"; before any valid value, it stores "".
		persistString(mInteger != null ? mInteger.toString() : "");

		final boolean isBlocking = shouldDisableDependents();
		// Dependents are notified only when the blocking state flips, for example from "" to the
		// first valid number.
		if (isBlocking != wasBlocking) {
			notifyDependencyChange(isBlocking);
		}
	}

	@Override
	public String getText()

	{
		// Returns "" until a valid number has been accepted.
		return mInteger != null ? mInteger.toString() : "";
	}

	private static Integer parseInteger(String text)

	{
		Integer val = null;

		try

		{
			val = Integer.parseInt(text);
		}

		catch (NumberFormatException e)

		{
		}

		return val;
	}
}
