/*
 * Exercises PunchActivity end to end against the local service, with a simulated GPS location and
 * a preset Geocoder result. It then checks what SucActivity displays and the row views
 * PunchCardAdapter builds for month headers and punch state codes. The adapter tests call getView
 * directly on hand-made PunchCardMode lists, with no activity or service involved.
 */
package com.miriria.punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.miriria.adapter.PunchCardAdapter;
import com.miriria.bean.PunchCardMode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PunchActivityTest extends ServiceTest {

    @Test
    public void punchInOpensSuccessAndListsTheNewRecord() throws Exception {
        loggedIn("1", "1001");
        Application app = RuntimeEnvironment.getApplication();
        // Without these permissions, reading the last-known location fails and findPlace leaves
        // city and district empty.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.98);
        location.setLongitude(116.31);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        Address address = new Address(Locale.CHINA);
        address.setLocality("北京市");
        address.setSubLocality("海淀区");

        PunchActivity activity = Robolectric.setupActivity(PunchActivity.class);
        // The Geocoder is created in onCreate, so its result can only be set on the activity's own
        // instance, read through the private field. This must happen before the punch, which is
        // when findPlace runs.
        shadowOf((Geocoder) ReflectionHelpers.getField(activity, "geocoder")).setFromLocation(Arrays.asList(address));
        ListView list = (ListView) activity.findViewById(R.id.punch_list);
        // The initial list request returns three records; waiting for them also lets that task
        // finish before the punch.
        waitFor(() -> list.getAdapter().getCount() == 3);
        activity.findViewById(R.id.punch_in).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SucActivity.class.getName(), intent.getComponent().getClassName());
        String time = intent.getStringExtra("time");
        // Only the date part is compared, so the check holds at any time of day.
        assertTrue(time.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertEquals("北京市", intent.getStringExtra("city"));
        assertEquals("海淀区", intent.getStringExtra("district"));
        // The list reloads after a punch, and the newest record comes first with the same time the
        // success screen received.
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals(time, ((PunchCardMode) list.getAdapter().getItem(0)).getSignintime());

        activity.findViewById(R.id.punch_person).performClick();
        assertEquals(PersonInforActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.punch_set).performClick();
        assertEquals(SetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void successShowsTimeAndPlaceAndClosesOnTouch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SucActivity.class)
                .putExtra("time", "2026-12-15 08:59:30").putExtra("city", "北京市").putExtra("district", "海淀区");
        SucActivity activity = Robolectric.buildActivity(SucActivity.class, intent).setup().get();
        // Only the time after the date is shown, and the city and district are joined by one
        // space.
        assertEquals("08:59:30", ((TextView) activity.findViewById(R.id.suc_time)).getText().toString());
        assertEquals("北京市 海淀区", ((TextView) activity.findViewById(R.id.suc_address)).getText().toString());
        // A single down event is enough to finish the screen.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds a record from a punch-in time and state and a punch-out time and state, as the
     * adapter tests need them.
     */
    private static PunchCardMode record(String in, String inState, String out, String outState) {
        PunchCardMode record = new PunchCardMode();
        record.setSignintime(in);
        record.setSigninstate(inState);
        record.setSignouttime(out);
        record.setSignoutstate(outState);
        return record;
    }

    private static View row(List<PunchCardMode> records, int position) {
        Application app = RuntimeEnvironment.getApplication();
        // Inflates one row through a fresh adapter, with a plain FrameLayout as parent and no view
        // to recycle.
        return new PunchCardAdapter(app, records).getView(position, null, new FrameLayout(app));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void monthHeaderShowsUnderTheLastRecordOfAMonth() {
        List<PunchCardMode> records = Arrays.asList(
                record("2026-12-01 08:47:55", "1", "", "0"),
                record("2026-11-30 09:12:03", "-1", "2026-11-30 17:40:19", "-2"),
                record("2026-11-27 08:52:10", "1", "2026-11-27 18:05:42", "1"));
        View first = row(records, 0);
        // Row 0 holds a record from a later month than row 1, so its header shows the month of the
        // record below it, together with that record's year.
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_top).getVisibility());
        assertEquals("2026年", text(first, R.id.item_year));
        assertEquals("11月", text(first, R.id.item_month));
        // A row followed by a record of the same month has no header, and neither has the last
        // row.
        assertEquals(View.GONE, row(records, 1).findViewById(R.id.item_top).getVisibility());
        assertEquals(View.GONE, row(records, 2).findViewById(R.id.item_top).getVisibility());
        // a first row without times has no month of its own: the next record's month heads what follows
        View blank = row(Arrays.asList(record("", "0", "", "0"), records.get(1)), 0);
        assertEquals(View.VISIBLE, blank.findViewById(R.id.item_top).getVisibility());
        assertEquals("11月", text(blank, R.id.item_month));
    }

    @Test
    public void stateCodesShowTheirTextAndIcon() {
        List<PunchCardMode> records = Arrays.asList(
                record("2026-12-01 08:47:55", "1", "", "0"),
                record("2026-11-30 09:12:03", "-1", "2026-11-30 17:40:19", "-2"));
        View row = row(records, 0);
        // State "1" gives the normal text and the ok icon, "0" the not-punched text and the no
        // icon, and "-1" and "-2" the late and early texts, each with its own icon.
        assertEquals("正常", text(row, R.id.itemWorkState1));
        assertEquals("未打卡", text(row, R.id.itemWorkState2));
        // The date shows only month and day, and the time shows only the part after the date.
        assertEquals("12月01日", text(row, R.id.itemDate));
        assertEquals("08:47:55", text(row, R.id.itemTime1));
        assertEquals(R.drawable.ok, icon(row, R.id.itemImgState1));
        assertEquals(R.drawable.no, icon(row, R.id.itemImgState2));
        row = row(records, 1);
        assertEquals("迟到", text(row, R.id.itemWorkState1));
        assertEquals("早退", text(row, R.id.itemWorkState2));
        assertEquals(R.drawable.late, icon(row, R.id.itemImgState1));
        assertEquals(R.drawable.early, icon(row, R.id.itemImgState2));
    }

    private static int icon(View row, int id) {
        // Reports which drawable resource the ImageView's image was created from.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
