// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView, not served): a
// bottom dialog with one wheel per level given to setPicker (the second follows the first); the
// confirm button reports the chosen positions to the OnOptionsSelectListener. Items that are
// IPickerViewData show getPickerViewText(), others toString().
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private NumberPicker mWheel1;
    private NumberPicker mWheel2;

    public OptionsPickerView(Context context, Options options, OnOptionsSelectListener listener) {
        super(context, options);
        mListener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mWheels.removeAllViews();
        mWheel1 = addWheel(null);
        setWheelTexts(mWheel1, texts(mOptions1));
        mWheel2 = null;
        if (mOptions2 != null) {
            mWheel2 = addWheel(null);
            updateSecond();
            mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    mWheel2.setValue(0);
                    updateSecond();
                }
            });
        }
    }

    private void updateSecond() {
        int first = mWheel1.getValue();
        List<T> second = first < mOptions2.size() ? mOptions2.get(first) : null;
        setWheelTexts(mWheel2, texts(second));
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    /** With no items there is nothing to choose, so the listener is not called. */
    @Override
    protected void onSubmit(View v) {
        if (mListener == null || mOptions1 == null || mOptions1.isEmpty()) {
            return;
        }
        mListener.onOptionsSelect(mWheel1.getValue(), mWheel2 == null ? 0 : mWheel2.getValue(), 0, v);
    }
}
