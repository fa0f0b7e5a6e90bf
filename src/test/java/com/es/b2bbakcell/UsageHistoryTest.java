/*
 * Walks from login through the users list to one user's usage history and operations history
 * screens, and checks them against the test server's records. It covers summary totals by period
 * and custom dates, PIN-gated usage details with their type filter, operations by category, the
 * disclaimer dialog, and logout on an ended session. openUser and the open* helpers navigate.
 * select and pickDate change a filter and run the looper. list, rows, types and services read the
 * expandable list that every tab uses. dialogSaying and shown find a dialog by its pop-up message.
 * PINs are read from the server's pins object under PIN_KEY, which gets its entry when the details
 * tab asks for a PIN.
 */
package com.es.b2bbakcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity;
import com.es.b2bbakcell.activities.landingactivities.OperationsHistory;
import com.es.b2bbakcell.activities.landingactivities.UsageHistoryActivity;
import com.es.b2bbakcell.activities.landingactivities.UserInformationActivity;
import com.es.b2bbakcell.activities.loginactivities.UserLoginActivity;
import com.es.b2bbakcell.fragments.usagehistoryfragments.UsageHistoryDetailsFragment;
import com.es.b2bbakcell.fragments.usagehistoryfragments.UsageHistorySummaryFragment;
import com.es.b2bbakcell.models.gsonmodels.operationhistorymodels.OperationHistoryRecord;
import com.es.b2bbakcell.models.gsonmodels.usagehistorymodels.UsageHistoryDetails;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** A user's usage summary, usage details behind a PIN, and operations history, from the start. */
public class UsageHistoryTest extends AppTestBase {

    private static final String USER = "552000101";
    private static final String DISCLAIMER = "The data shown may differ from the final invoice.";
    /**
     * Local date in ISO form, taken once when the class loads; expected record timestamps are
     * built from it, as in TODAY + " 08:00:00".
     */
    private static final String TODAY = LocalDate.now().toString();
    /**
     * Key under which the server's pins object holds this PIC and user's PIN entry, whose pin
     * field is typed by enterThePin.
     */
    private static final String PIN_KEY = "usage:" + AppDriver.PIC + ":" + USER;

    /** The summary for today, for the period chosen in the spinner, and for custom dates (an empty range says so). */
    @Test
    public void summaryForTheChosenPeriodAndForCustomDates() {
        // The summary fragment is the tab shown first; today's list holds a single voice row.
        View summary = fragmentView(openUsageHistory(), UsageHistorySummaryFragment.class);
        AppDriver.waitFor("today's summary", () -> list(summary).equals(List.of("Voice", "3 min", "0.12", "AZN")));

        // Spinner position 1 selects the last 7 days.
        select(summary, R.id.spinner_period, 1);
        AppDriver.waitFor("the last 7 days", () -> list(summary).equals(List.of("Voice", "12 min", "3.27", "AZN")));

        // Position 4 is the custom range, which reveals calendarLayout with the two date views.
        select(summary, R.id.spinner_period, 4);
        assertEquals(View.VISIBLE, summary.findViewById(R.id.calendarLayout).getVisibility());
        // A start of 3 days ago shows 3 min; an end of 1 day ago leaves no usage, so noDataFound
        // shows; moving the start to 13 days ago brings in voice, SMS and data.
        pickDate(summary, R.id.dateOneView, 3);
        AppDriver.waitFor("usage from 3 days ago", () -> list(summary).contains("3 min"));
        pickDate(summary, R.id.dateTwoView, 1);
        AppDriver.waitFor("no usage from 3 to 1 days ago", () -> summary.findViewById(R.id.noDataFound).getVisibility() == View.VISIBLE);
        pickDate(summary, R.id.dateOneView, 13);
        AppDriver.waitFor("usage from 13 to 1 days ago", () -> list(summary).containsAll(List.of("Voice", "9 min", "SMS", "4 SMS", "Data", "122 MB")));
    }

    /** Opening the details tab sends a PIN; an empty and a wrong PIN are refused; resend; the right PIN shows the records. */
    @Test
    public void detailsShowTheRecordsAfterTheRightPin() {
        UsageHistoryActivity usage = openUsageHistory();
        View details = openDetails(usage);

        // Submitting with an empty field gets its own message before any wrong-PIN message.
        AppDriver.tap(details.findViewById(R.id.buttonSubmit));
        dismiss(dialogSaying("Please enter the PIN."));
        AppDriver.type(usage, R.id.pinInput, "12345");
        AppDriver.tap(details.findViewById(R.id.buttonSubmit));
        dismiss(dialogSaying("The PIN is wrong."));
        // After a wrong PIN the PIN card stays visible.
        assertEquals(View.VISIBLE, details.findViewById(R.id.cardLayout).getVisibility());

        // Removing the stored entry first means the wait can only pass if resendLayout made the
        // server store a PIN again.
        pins().remove(PIN_KEY);
        AppDriver.tap(details.findViewById(R.id.resendLayout));
        AppDriver.waitFor("a PIN sent again", () -> pins().has(PIN_KEY));

        // The right PIN hides cardLayout and lists today's single record, then the disclaimer
        // appears.
        enterThePin(usage, details);
        AppDriver.waitFor("today's records", () -> list(details).equals(List.of(TODAY + " 08:00:00", "Local call", "3 min", "0.12", "AZN")));
        assertEquals(View.GONE, details.findViewById(R.id.cardLayout).getVisibility());
        dismiss(dialogSaying(DISCLAIMER));
    }

    /** The history for the dates, by category (one without records says so); the disclaimer, once ticked, stays away. */
    @Test
    public void operationsHistoryByDatesAndCategoryWithTheDisclaimerOnce() {
        View root = openOperationsHistory().getWindow().getDecorView();
        // The disclaimer shows as soon as the screen opens, over today's single payment row.
        Dialog disclaimer = dialogSaying(DISCLAIMER);
        assertEquals(List.of("AZN", "10.00", TODAY + " 11:00:00", "Payment"), list(root));
        ((CheckBox) disclaimer.findViewById(R.id.checkMarkIcon)).setChecked(true);
        AppDriver.tap(disclaimer.findViewById(R.id.btn_okay));

        // Position 2 is the last 30 days, which holds 4 records.
        select(root, R.id.spinner_period, 2);
        AppDriver.waitFor("the last 30 days", () -> rows(root) == 4);
        assertNull(shown(DISCLAIMER));

        // Category 2 keeps only the two Subscription records, and category 1 matches none, so the
        // empty state shows.
        select(root, R.id.allCatsSpinner, 2);
        assertEquals(List.of("Subscription", "Subscription"), types(root));
        select(root, R.id.allCatsSpinner, 1);
        assertEquals(View.VISIBLE, root.findViewById(R.id.noDataFound).getVisibility());
    }

    /** The details' chosen type holds when the period changes; "All" brings the other types back. */
    @Test
    public void detailsTypeFilterHoldsAcrossPeriods() {
        UsageHistoryActivity usage = openUsageHistory();
        View details = openDetails(usage);
        enterThePin(usage, details);
        AppDriver.waitFor("today's records", () -> services(details).equals(List.of("Local call")));

        // The period changes before the type, so the type must survive the later switch back to 7
        // days, which has no SMS.
        select(details, R.id.spinner_period, 2);
        select(details, R.id.allCatsSpinner, 2);
        AppDriver.waitFor("the SMS of 30 days", () -> services(details).equals(List.of("Local SMS", "Local SMS")));
        select(details, R.id.spinner_period, 1);
        AppDriver.waitFor("no SMS in 7 days", () -> services(details).isEmpty());
        // Position 0 is All and brings back both call records.
        select(details, R.id.allCatsSpinner, 0);
        assertEquals(List.of("Local call", "International call"), services(details));
    }

    /** "Others" lists the types the filter does not name; the category holds across periods; an unticked disclaimer comes back. */
    @Test
    public void operationsOthersAndCategoryAcrossPeriods() {
        View root = openOperationsHistory().getWindow().getDecorView();
        // The box is left unticked here, so the disclaimer comes back after the period change and
        // is dismissed at the end.
        dismiss(dialogSaying(DISCLAIMER));
        // Category 4 is Others: today it shows Payment, and over 30 days Payment and Bonus.
        select(root, R.id.allCatsSpinner, 4);
        assertEquals(List.of("Payment"), types(root));
        select(root, R.id.spinner_period, 2);
        AppDriver.waitFor("others in 30 days", () -> types(root).equals(List.of("Payment", "Bonus")));
        dismiss(dialogSaying(DISCLAIMER));
    }

    /** A session that ended while the details tab sends its PIN logs the app out. */
    @Test
    public void anEndedSessionWhenThePinIsSentLogsOut() {
        UsageHistoryActivity usage = openUsageHistory();
        View summary = fragmentView(usage, UsageHistorySummaryFragment.class);
        // Waits for the summary so the session is removed only after the screen has loaded; the
        // details tab's PIN request then meets the ended session.
        AppDriver.waitFor("today's summary", () -> list(summary).contains("3 min"));
        server.state().root.remove("sessions");
        ((TabLayout) usage.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppDriver.next(UserLoginActivity.class);
    }

    /**
     * The server's pins object, or null before any PIN has been asked for.
     */
    private JsonObject pins() {
        return server.state().root.getAsJsonObject("pins");
    }

    /** Selects the details tab and waits for the PIN the app asks the stand-in to send. */
    private View openDetails(UsageHistoryActivity usage) {
        ((TabLayout) usage.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // pins() is null until the first PIN request, hence the null check before has.
        AppDriver.waitFor("a PIN sent", () -> pins() != null && pins().has(PIN_KEY));
        return fragmentView(usage, UsageHistoryDetailsFragment.class);
    }

    private void enterThePin(UsageHistoryActivity usage, View details) {
        // Types the PIN stored under PIN_KEY, so openDetails must have run first, then submits.
        AppDriver.type(usage, R.id.pinInput, pins().getAsJsonObject(PIN_KEY).get("pin").getAsString());
        AppDriver.tap(details.findViewById(R.id.buttonSubmit));
    }

    // --- getting there and looking around ---

    /** Login -> users (footer users_group) -> the user -> UserInformationActivity with its data loaded. */
    private UserInformationActivity openUser() {
        DashBoardActivity dashboard = AppDriver.loginToDashboard();
        AppDriver.footer(dashboard, "users_group");
        View root = dashboard.getWindow().getDecorView();
        // Waits until the number appears among the dashboard's texts before looking for a view to
        // tap.
        AppDriver.waitFor("the user in the list", () -> AppDriver.texts(root).contains(USER));
        tapText(root, USER);
        UserInformationActivity info = AppDriver.next(UserInformationActivity.class);
        // The tariff name appearing is taken as the sign that the user's data has been bound.
        AppDriver.waitFor("the user's data", () -> AppDriver.texts(info.getWindow().getDecorView()).contains("Biznes Start"));
        return info;
    }

    private UsageHistoryActivity openUsageHistory() {
        UserInformationActivity info = openUser();
        AppDriver.tap(info.findViewById(R.id.usageHistoryLayout));
        return AppDriver.next(UsageHistoryActivity.class);
    }

    private OperationsHistory openOperationsHistory() {
        UserInformationActivity info = openUser();
        AppDriver.tap(info.findViewById(R.id.operationsHistoryLayout));
        return AppDriver.next(OperationsHistory.class);
    }

    /** Taps the nearest tappable view around the text shown. */
    private static void tapText(View root, String text) {
        // Climbs from the matching text view to the first ancestor with a click listener, such as
        // the row layout around a number.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        AppDriver.tap(v);
    }

    /**
     * Depth-first search for a TextView whose text equals the string; a hidden view and everything
     * under it are skipped, the first match in child order wins, and null means none.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of that class in the activity's fragment manager,
        // or throws AssertionError naming the class.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void select(View root, int spinner, int position) {
        ((Spinner) root.findViewById(spinner)).setSelection(position);
        // Running the looper lets the spinner's selection listener apply the new filter before the
        // caller reads the list.
        AppDriver.idle();
    }

    /** The texts shown in the list of a screen or tab. */
    private static List<String> list(View root) {
        View list = root.findViewById(R.id.expandableListview);
        // A hidden list gives an empty result, so callers can compare against having no records.
        return list.getVisibility() == View.VISIBLE ? AppDriver.texts(list) : List.of();
    }

    /** The rows the list holds (all of them, not only those on screen). */
    private static int rows(View root) {
        ExpandableListView list = root.findViewById(R.id.expandableListview);
        // Counts the adapter's groups, which include rows off screen; a hidden list counts as 0.
        return list.getVisibility() == View.VISIBLE ? list.getExpandableListAdapter().getGroupCount() : 0;
    }

    private static List<String> types(View root) {
        List<String> out = new ArrayList<>();
        ExpandableListView list = root.findViewById(R.id.expandableListview);
        // Each group must be an OperationHistoryRecord, so this only works on the operations
        // screen.
        for (int i = 0; i < rows(root); i++) out.add(((OperationHistoryRecord) list.getExpandableListAdapter().getGroup(i)).getTransactionType());
        return out;
    }

    private static List<String> services(View root) {
        List<String> out = new ArrayList<>();
        ExpandableListView list = root.findViewById(R.id.expandableListview);
        // Each group must be a UsageHistoryDetails, so this only works on the details tab.
        for (int i = 0; i < rows(root); i++) out.add(((UsageHistoryDetails) list.getExpandableListAdapter().getGroup(i)).getService());
        return out;
    }

    private static void dismiss(Dialog dialog) {
        // Closes a pop-up through its Okay button.
        AppDriver.tap(dialog.findViewById(R.id.btn_okay));
    }

    /** The dialog showing that message, once it shows. */
    private static Dialog dialogSaying(String message) {
        AppDriver.waitFor("a dialog saying " + message, () -> shown(message) != null);
        // The lookup is repeated after the wait to return the dialog itself.
        return shown(message);
    }

    private static Dialog shown(String message) {
        // Goes through every dialog recorded as shown and skips those no longer showing; the first
        // whose tv_pop_up_msg matches is returned, or null.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? d.findViewById(R.id.tv_pop_up_msg) : null;
            if (v != null && message.contentEquals(((TextView) v).getText())) return d;
        }
        return null;
    }

    /** Opens the date view's picker and sets the day that many days ago. */
    private static void pickDate(View root, int dateView, int daysAgo) {
        AppDriver.tap(root.findViewById(dateView));
        // Tapping the date view shows a DatePickerDialog as the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate d = LocalDate.now().minusDays(daysAgo);
        // DatePicker months start at 0, so a month value of 3 goes in as 2.
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        // The positive button hands the date to the screen's listener, and idling lets the
        // resulting load run.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }
}
