/*
 * Tests that reach invoice screens from the dashboard, through the Services footer or the Users
 * footer, and check amounts for different months. List rows are opened by building a row view from
 * the adapter and tapping its parentLayout. Pager pages are found by fragment class name. The
 * month helper changes a page's spinner, waits until the empty state matches the expected outcome,
 * then allows extra time for values to settle.
 */
package com.es.b2bbakcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity;
import com.es.b2bbakcell.activities.landingactivities.CompanyInvoiceActivity;
import com.es.b2bbakcell.activities.landingactivities.InvoiceInformationListActivity;
import com.es.b2bbakcell.activities.landingactivities.MSISDNInvoiceActivity;
import com.es.b2bbakcell.activities.landingactivities.SingleUserSelectionActivity;

import org.junit.Test;

import java.util.List;

/** The company's invoice by month; one number's invoice. */
public class InvoicesTest extends AppTestBase {

    private static String text(View root, int id) {
        // Casts to TextView, so the id must name a text view within root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** From the start: footer Services, Invoice information. */
    private static InvoiceInformationListActivity invoiceInformation() {
        // From login, opens the Services footer's invoice_information item and returns the
        // activity that starts.
        AppDriver.openService(AppDriver.loginToDashboard(), "invoice_information");
        return AppDriver.next(InvoiceInformationListActivity.class);
    }

    private static void openRow(InvoiceInformationListActivity list, int row) {
        ListView rows = list.findViewById(R.id.invoiceInformationList);
        // getView with a null convertView builds a fresh row from the adapter. A tap on its
        // parentLayout works only because the adapter attaches the click listener inside getView.
        AppDriver.tap(rows.getAdapter().getView(row, null, rows).findViewById(R.id.parentLayout));
    }

    /** The pager's page (0 summary, 1 details) once its first answer has come: its content or its empty state. */
    private static View page(Activity activity, int index) {
        // The one-slot array lets the lambda store the view. If several fragments match, the last
        // one wins. A page counts as loaded once either noDataFound or contentContainer is
        // visible; index 0 looks for "Summary" and 1 for "Details".
        View[] root = new View[1];
        AppDriver.waitFor("page " + index, () -> {
            List<Fragment> pages = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments();
            for (Fragment f : pages) {
                String name = f.getClass().getSimpleName();
                if (f.getView() != null && name.contains(index == 0 ? "Summary" : "Details")) root[0] = f.getView();
            }
            return root[0] != null && (root[0].findViewById(R.id.noDataFound).getVisibility() == View.VISIBLE
                    || root[0].findViewById(R.id.contentContainer).getVisibility() == View.VISIBLE);
        });
        return root[0];
    }

    /** Picks the month (0 = last month) on the page's spinner and waits for the answer. */
    private static void month(View page, int position, boolean hasInvoice) {
        // Selecting a position starts a new request for that month.
        Spinner spinner = page.findViewById(R.id.spinnerTime);
        spinner.setSelection(position);
        View empty = page.findViewById(R.id.noDataFound);
        // Waits until the empty state's visibility is the opposite of hasInvoice. For example,
        // hasInvoice false waits until noDataFound is VISIBLE.
        AppDriver.waitFor("month " + position, () -> (empty.getVisibility() == View.VISIBLE) != hasInvoice);
        // The values can still change after the empty state flips, so callers either let this
        // settle or wait for a specific value.
        AppDriver.settle(300);
    }

    @Test
    public void companyInvoiceByMonthSummaryAndDetails() {
        // Row 0 of invoice information opens the company invoice.
        openRow(invoiceInformation(), 0);
        CompanyInvoiceActivity invoice = AppDriver.next(CompanyInvoiceActivity.class);
        View summary = page(invoice, 0);
        assertEquals(View.VISIBLE, summary.findViewById(R.id.contentContainer).getVisibility());
        assertEquals("Charges", text(summary, R.id.hisabLabel));
        assertEquals("262.75\u20bc", text(summary, R.id.hisabValue));
        assertEquals("12.50\u20bc", text(summary, R.id.umumiValue));
        assertEquals("295.30\u20bc", text(summary, R.id.totalTaxValue));

        View details = page(invoice, 1);
        ListView lines = details.findViewById(R.id.fragmentCompanyInvoicePagerList);
        // The details page lists four charge lines. Each line reads service, quantity, unit,
        // amount, tax and total, each amount with its currency sign.
        assertEquals(4, lines.getCount());
        assertEquals(List.of("Monthly fee", "5", "month", "145.00\u20bc", "6.90\u20bc", "162.96\u20bc"),
                AppDriver.texts(lines.getAdapter().getView(0, null, lines)));

        // Two months back has its own invoice; three months back has none: the empty state.
        month(summary, 1, true);
        // The month's amounts can arrive after the empty-state check, so the new charge is waited
        // for.
        AppDriver.waitFor("254.70", () -> text(summary, R.id.hisabValue).equals("254.70\u20bc"));
        assertEquals("8.00\u20bc", text(summary, R.id.umumiValue));
        month(details, 1, true);
        assertEquals("Monthly fee", text(lines.getAdapter().getView(0, null, lines), R.id.serviceValue));
        month(summary, 2, false);
        assertEquals(View.GONE, summary.findViewById(R.id.contentContainer).getVisibility());
        month(details, 2, false);
        // Going back to position 0 must restore the first month's figures.
        month(summary, 0, true);
        assertEquals("262.75\u20bc", text(summary, R.id.hisabValue));
    }

    @Test
    public void oneNumbersInvoiceChosenFromTheUsers() {
        // Row 1 asks for one user first, choosing from the twelve users.
        openRow(invoiceInformation(), 1);
        SingleUserSelectionActivity single = AppDriver.next(SingleUserSelectionActivity.class);
        AppDriver.waitFor("the users", () -> single.findViewById(R.id.usersPagerList) != null
                && ((ListView) single.findViewById(R.id.usersPagerList)).getCount() == 12);
        ListView users = single.findViewById(R.id.usersPagerList);
        // "Aysell" is not contained in any name and gives no rows; "Aysel" matches one.
        AppDriver.type(single, R.id.usersSearchInputField, "Aysell");
        AppDriver.waitFor("no match", () -> users.getCount() == 0);
        AppDriver.type(single, R.id.usersSearchInputField, "Aysel");
        AppDriver.waitFor("Aysel", () -> users.getCount() == 1);
        AppDriver.tap(users.getAdapter().getView(0, null, users).findViewById(R.id.parentLayout));

        MSISDNInvoiceActivity invoice = AppDriver.next(MSISDNInvoiceActivity.class);
        View summary = page(invoice, 0);
        ListView numbers = summary.findViewById(R.id.msisdnSummaryList);
        assertEquals(1, numbers.getCount());
        // The summary shows one row for the chosen number, and its total matches the summary's
        // overall value.
        assertEquals(List.of("552000101", "50", "36.36"), AppDriver.texts(numbers.getAdapter().getView(0, null, numbers)));
        assertEquals("36.36", text(summary, R.id.ummumiValue));

        View details = page(invoice, 1);
        assertEquals("Aysel Mammadova", text(details, R.id.userNameLabel));
        assertEquals("552000101", text(details, R.id.userNumberValue));
        ListView lines = details.findViewById(R.id.fragmentCompanyInvoicePagerList);
        assertEquals(4, lines.getCount());
        assertEquals(List.of("Monthly fee", "1", "month", "15.00\u20bc", "0.71\u20bc", "16.86\u20bc"),
                AppDriver.texts(lines.getAdapter().getView(0, null, lines)));
        month(summary, 1, true);
        AppDriver.waitFor("34.46", () -> text(summary, R.id.ummumiValue).equals("34.46"));
    }

    @Test
    public void aUsersInformationOpensItsInvoiceAndANumberWithoutOneShowsTheEmptyState() {
        DashBoardActivity dashboard = AppDriver.loginToDashboard();
        // Also reachable through the Users footer, a user's information screen, and its invoice
        // row.
        AppDriver.footer(dashboard, "users_group");
        AppDriver.waitFor("the users", () -> dashboard.findViewById(R.id.usersPagerList) != null
                && ((ListView) dashboard.findViewById(R.id.usersPagerList)).getCount() == 12);
        ListView users = dashboard.findViewById(R.id.usersPagerList);
        AppDriver.type(dashboard, R.id.usersSearchInputField, "Orkhan");
        AppDriver.waitFor("Orkhan", () -> users.getCount() == 1);
        AppDriver.tap(users.getAdapter().getView(0, null, users).findViewById(R.id.parentLayout));
        com.es.b2bbakcell.activities.landingactivities.UserInformationActivity info =
                AppDriver.next(com.es.b2bbakcell.activities.landingactivities.UserInformationActivity.class);
        AppDriver.tap(info.findViewById(R.id.invoiceLayout));

        MSISDNInvoiceActivity invoice = AppDriver.next(MSISDNInvoiceActivity.class);
        View summary = page(invoice, 0), details = page(invoice, 1);
        // This user's number has no invoice, so both pages show the empty state. The details page
        // still shows the number.
        assertEquals(View.VISIBLE, summary.findViewById(R.id.noDataFound).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.noDataFound).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.contentContainer).getVisibility());
        assertTrue(AppDriver.texts(details).contains("552000104"));
    }
}
