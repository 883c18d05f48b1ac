/*
 * Checks the static lists of ServiceFilterType: the category list has five entries, the fifth with
 * code "4", and its text list has the same size. The first VIP type entry, the "all" choice, has
 * an empty code.
 */
package com.dormevik.app.core.ui.tools;

import com.dormevik.app.core.model.entity.FilterTypeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ServiceFilterTypeTest {

    @Test
    public void categoryListKeepsTheValidEntriesBeforeTheTrailingComma() {
        List<FilterTypeEntity> list = ServiceFilterType.getCategoryList();
        assertEquals(5, list.size());
        assertEquals("4", list.get(4).code);
        assertEquals(list.size(), ServiceFilterType.getCategoryTextList().size());
    }

    @Test
    public void vipTypeAllHasAnEmptyCode() {
        assertEquals("", ServiceFilterType.getVipType().get(0).code);
    }
}
