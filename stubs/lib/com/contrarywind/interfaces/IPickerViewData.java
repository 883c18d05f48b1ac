// Stand-in for com.contrarywind.interfaces.IPickerViewData (Android-PickerView, not served): an
// item that gives the text a picker wheel shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
