/*
 * Checks the personal details screen and the password change screen against the local service from
 * ServiceTest. It covers profile rows and the head image for two employees, opening the change
 * screen from the last row, and how ModifyInforActivity handles a correct change, a wrong old
 * password and invalid input.
 */
package com.miriria.punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonInforActivityTest extends ServiceTest {

    @Test
    public void showsDetailsAndPasswordRowOpensModify() throws Exception {
        loggedIn("1", "1001");
        PersonInforActivity activity = Robolectric.setupActivity(PersonInforActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.person_list);
        // Waiting for the adapter lets the profile request finish before the rows are checked.
        waitFor(() -> list.getAdapter() != null);
        assertEquals("张伟", ((TextView) activity.findViewById(R.id.person_name)).getText().toString());
        // There are six rows; the last is the password row, which is clicked below at position 5.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("13800000001", list.getAdapter().getItem(0));
        assertEquals("研发部", list.getAdapter().getItem(3));
        assertEquals("工程师", list.getAdapter().getItem(4));
        ImageView head = (ImageView) activity.findViewById(R.id.head);
        // Employee 1's head picture comes from a bundled drawable, while employee 2's head in the
        // next test is loaded over the network.
        assertEquals(R.drawable.nan_04, shadowOf(head.getDrawable()).getCreatedFromResId());
        list.performItemClick(null, 5, 5);
        assertEquals(ModifyInforActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headImageIsLoadedFromItsAddress() throws Exception {
        loggedIn("2", "1002");
        PersonInforActivity activity = Robolectric.setupActivity(PersonInforActivity.class);
        ImageView head = (ImageView) activity.findViewById(R.id.head);
        waitFor(() -> head.getDrawable() != null);
        // -1 means the drawable was not created from a resource but decoded from downloaded data,
        // as ImageURL does.
        assertEquals(-1, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    /**
     * Fills the old password, the new one and its repetition, clicks confirm and returns before
     * any reply arrives.
     */
    private ModifyInforActivity modify(String old, String new1, String new2) {
        ModifyInforActivity activity = Robolectric.setupActivity(ModifyInforActivity.class);
        ((EditText) activity.findViewById(R.id.modify_password_old)).setText(old);
        ((EditText) activity.findViewById(R.id.modify_password1)).setText(new1);
        ((EditText) activity.findViewById(R.id.modify_password2)).setText(new2);
        activity.findViewById(R.id.change_confirm_btn).performClick();
        return activity;
    }

    @Test
    public void changedPasswordIsKeptAndTheOldOneRefused() throws Exception {
        loggedIn("1", "1001");
        ModifyInforActivity activity = modify("123456", "abc789", "abc789");
        waitFor(() -> dialogShows("密码修改成功"));
        String password = activity.getSharedPreferences("TMMTC", Context.MODE_PRIVATE).getString("password", "");
        // As after login, the stored password must be a derived value rather than the text that
        // was typed.
        assertFalse(password.isEmpty() || password.contains("abc789"));
        // After the change, the previous password no longer matches on the service.
        modify("123456", "x", "x");
        waitFor(() -> dialogShows("原密码错误"));
    }

    @Test
    public void emptyOrMismatchedFieldsAreRefusedBeforeTheService() {
        loggedIn("1", "1001");
        // There is no waitFor here because empty and mismatched passwords are rejected by the
        // activity itself before any request.
        modify("123456", "", "abc");
        assertTrue(dialogShows("密码不能为空"));
        modify("123456", "abc", "abd");
        assertTrue(dialogShows("两次输入的新密码不一致"));
    }
}
