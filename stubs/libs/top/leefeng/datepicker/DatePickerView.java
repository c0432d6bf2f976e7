// Stand-in for the leefeng date picker library (no registry serves it): a year / month / day picker made of three NumberPickers, with the calls the app makes.
package top.leefeng.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePickerView extends LinearLayout {

    /**
     * Receives {year, month 1-12, day}: the shown date when set, then each time the user changes the date.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int[] date);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private int[] start = {1900, 1, 1};
    private int[] end = {2100, 12, 31};
    private OnDateSelectedListener listener;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = addPicker(context);
        monthPicker = addPicker(context);
        dayPicker = addPicker(context);
        NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> {
            updateRanges();
            if (listener != null) listener.onDateSelected(getDate());
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /**
     * Limits the choice to startDate..endDate and shows currentDate; dates read "y-M-d", with or
     * without leading zeros. A current date outside the limits is moved inside them.
     */
    public void setDate(String startDate, String endDate, String currentDate) {
        start = parse(startDate, start);
        end = parse(endDate, end);
        int[] current = parse(currentDate, end);
        yearPicker.setMinValue(start[0]);
        yearPicker.setMaxValue(end[0]);
        yearPicker.setValue(current[0]);
        updateRanges();
        monthPicker.setValue(current[1]);
        updateRanges();
        dayPicker.setValue(current[2]);
        updateRanges();
    }

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
        // The wheels rest on the shown date, which counts as chosen until the user turns them.
        if (listener != null && yearPicker.getValue() > 0) listener.onDateSelected(getDate());
    }

    /**
     * The shown date as {year, month 1-12, day}.
     */
    private int[] getDate() {
        return new int[]{yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue()};
    }

    /**
     * Month and day ranges follow the chosen year and month, the month's length and the limits.
     */
    private void updateRanges() {
        int year = yearPicker.getValue();
        monthPicker.setMinValue(year == start[0] ? start[1] : 1);
        monthPicker.setMaxValue(year == end[0] ? end[1] : 12);
        int month = monthPicker.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayPicker.setMinValue(year == start[0] && month == start[1] ? start[2] : 1);
        dayPicker.setMaxValue(year == end[0] && month == end[1] ? Math.min(end[2], days) : days);
    }

    private static int[] parse(String date, int[] fallback) {
        if (date == null) return fallback;
        String[] parts = date.trim().split("-");
        if (parts.length != 3) return fallback;
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
