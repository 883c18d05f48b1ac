/*
 * Taps the home grid entry whose code is 1014 and checks that it leads to NoOpenActivity with its
 * title. Grid items are String arrays with the code first, and every matching entry is clicked.
 */
package com.dormevik.app.core.ui.activity;

import android.widget.GridView;
import android.widget.TextView;

import com.dormevik.app.JobTest;
import com.woshiV9.app.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NoOpenActivityTest extends JobTest {

    @Test
    public void homeCodesNotYetOpenShowTheComingSoonPage() {
        MainActivity main = login("13800000001", "abc12345");
        GridView grid = main.findViewById(R.id.gv_home_type_gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if ("1014".equals(((String[]) grid.getAdapter().getItem(i))[0])) grid.performItemClick(null, i, i);
        NoOpenActivity page = follow(main, NoOpenActivity.class);
        assertEquals("更多期待", ((TextView) page.findViewById(R.id.title_content)).getText().toString());
    }
}
