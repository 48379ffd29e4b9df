/*
 * Drives the concession cards fragment inside a Robolectric activity and checks what its pages
 * draw. Cards are written as JSON, parsed with Gson into the customer-details bean, and handed to
 * CardsFragment. show() attaches the fragment and idles the main looper so that every page is
 * built. A layout-inflater factory, installed before any fragment runs, records each TextView as
 * it is inflated, so text() can read card fields back in inflation order. cardView() reaches the
 * flipper or the faded layer of a page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import au.gov.welsarix.application.cards.beans.CentrelinkCustomerDetails;
import au.gov.welsarix.application.cards.beans.ConcessionCard;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Concession cards viewer: cards from the customer details shown as pages of card images. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    private FragmentActivity activity;
    /** Every TextView the card pages inflate, to read what was drawn onto the card images. */
    private final List<TextView> texts = new ArrayList<TextView>();

    /**
     * The factory must be installed before show() inflates anything. It builds plain TextView tags
     * itself and records them; returning null for other names leaves those views to the default
     * inflation.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getLayoutInflater().setFactory2(new LayoutInflater.Factory2() {
            // The parent-aware variant ignores the parent and falls through to the same handling.
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                return onCreateView(name, context, attrs);
            }

            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // Only the exact tag name "TextView" is matched, so views inflated under any other
                // tag are not recorded.
                if (!"TextView".equals(name)) {
                    return null;
                }
                TextView view = new TextView(context, attrs);
                texts.add(view);
                return view;
            }
        });
    }

    /**
     * The extra JSON is spliced in before the closing brace, so it must be empty or start with a
     * comma. The holder name is the card type followed by HOLDER, so cards can be told apart in
     * the drawn text.
     */
    private static String card(String type, String status, String extra) {
        return "{\"type\":\"" + type + "\",\"cardStatus\":\"" + status + "\",\"cardState\":\"NSW\",\"name\":\"" + type
                + " HOLDER\",\"crn\":\"123456789A\",\"cardStartDate\":\"01 Jan 2020\",\"benefitType\":\"AGE\","
                + "\"expiryDate\":\"01 Mar 2027\",\"address\":{\"firstLine\":\"1 MAIN ST\",\"suburb\":\"SYDNEY\","
                + "\"state\":\"NSW\",\"postcode\":\"2000\"}" + extra + "}";
    }

    /**
     * Children are numbered from one, and each CRN ends in that number before the C; for example,
     * count 2 gives CHILD1 with 555666771C and CHILD2 with 555666772C.
     */
    private static String children(int count) {
        StringBuilder json = new StringBuilder(",\"children\":[");
        for (int i = 1; i <= count; i++) {
            json.append(i > 1 ? "," : "").append("{\"name\":\"CHILD").append(i).append("\",\"crn\":\"55566677").append(i).append("C\"}");
        }
        return json.append("]").toString();
    }

    private static ConcessionCard[] cards(String... cards) {
        // Wraps the cards in a customer-details object with the same CRN and lets Gson build the
        // beans.
        String json = "{\"crn\":\"123456789A\",\"cards\":[" + String.join(",", cards) + "]}";
        return new Gson().fromJson(json, CentrelinkCustomerDetails.class).getCards();
    }

    private CardsFragment show(ConcessionCard[] cards) {
        CardsFragment fragment = CardsFragment.newInstance(cards, false, false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Runs the add at once so that getView() is non-null on the next line.
        activity.getSupportFragmentManager().executePendingTransactions();
        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.vpager);
        // Raising the offscreen limit makes the pager create every page's fragment, not only those
        // next to the current page, so all card texts are inflated and recorded.
        pager.setOffscreenPageLimit(10);
        // Running work posted to the main looper lets the pager build its pages.
        Shadows.shadowOf(activity.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Joins the recorded texts with a trailing bar after each one, either for all views when id is
     * 0 or only for views with that id; for example, three names give "A|B|C|".
     */
    private String text(int id) {
        StringBuilder all = new StringBuilder();
        for (TextView view : texts) {
            if (id == 0 || view.getId() == id) {
                all.append(view.getText()).append('|');
            }
        }
        return all.toString();
    }

    /** The card a page shows: its flipper for a current card, or the stamped layer otherwise. */
    private static View cardView(CardsFragment fragment, int page) {
        return ((ViewGroup) fragment.pages.get(page).getView().findViewById(R.id.cardPageFragment)).getChildAt(0);
    }

    @Test
    public void customerCardsShowAsPagesWithTheirHoldersData() {
        CardsFragment fragment = show(cards(
                card("PCC", "CUR", ",\"partnerCrn\":\"987654321B\",\"partnerName\":\"PARTNER ONE\"" + children(1)),
                card("HCC", "CUR", ""),
                card("SHC", "CUR", "")));

        // Three cards without split child tables give three pages, and each page is a flipper
        // because every card is current.
        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.vpager);
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            assertTrue(cardView(fragment, page) instanceof ViewFlipper);
        }
        assertEquals("PCC HOLDER|HCC HOLDER|SHC HOLDER|", text(R.id.customer_name));
        // The checked parts show the formatting: the state code spelled out, suburb, state and
        // postcode on one line, CRNs grouped three-three-three-four, and the expiry as an
        // upper-cased day and month plus the year.
        String shown = text(0);
        for (String part : new String[] {"NEW SOUTH WALES", "1 MAIN ST", "SYDNEY NSW 2000", "123 456 789A", "PARTNER ONE",
                "987 654 321B", "CHILD1", "555 666 771C", "01 MAR", "2027"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }

        // Detaching and reattaching rebuilds the fragment's view; the page count afterwards shows
        // the pager is rebuilt from the same cards.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(3, ((ViewPager) fragment.getView().findViewById(R.id.vpager)).getAdapter().getCount());
    }

    @Test
    public void childrenAreBatchedSixToAPageAndCardsWithoutChildTablesGetOnePage() {
        CardsFragment fragment = show(cards(card("PCC", "CUR", children(8)), card("SHC", "CUR", children(2)),
                card("HCC", "CUR", "")));

        int[] offsets = new int[fragment.pages.size()];
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] = fragment.pages.get(i).getArguments().getInt("childIndex");
        }
        // The PCC card splits into pages starting at child 0 and child 6, holding six children and
        // then two. SHC and HCC each get a single page marked -1, so SHC's two children do not
        // open a child page.
        assertEquals("[0, 6, -1, -1]", java.util.Arrays.toString(offsets));
        String shown = text(0);
        for (int i = 1; i <= 8; i++) {
            // Splitting on "CHILDn|" with limit -1 gives one more piece than there are matches, so
            // this asserts each name is drawn exactly once. Because the SHC card's children are
            // also named CHILD1 and CHILD2, their names are not drawn.
            assertEquals("CHILD" + i, 1, shown.split("CHILD" + i + "\\|", -1).length - 1);
        }
    }

    @Test
    public void expiredAndCancelledCardsShowFadedWithTheirStamp() {
        CardsFragment fragment = show(cards(card("SHC", "EXP", ""), card("PCC", "CAN", ""), card("HCC", "EXP", "")));

        // The expected stamp resource names, one per page, in card order.
        String[] stamps = {"image_expired", "image_cancelled", "image_expired"};
        for (int page = 0; page < 3; page++) {
            RelativeLayout layer = (RelativeLayout) cardView(fragment, page);
            // The card image under the stamp is drawn at half opacity.
            assertEquals(0.5f, layer.getChildAt(0).getAlpha(), 0f);
            ImageView stamp = (ImageView) layer.getChildAt(1);
            android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) stamp.getDrawable()).getBitmap();
            // Robolectric's shadow bitmap records the resource it was decoded from, and that
            // description is matched against the expected stamp name.
            String made = Shadows.shadowOf(Shadows.shadowOf(bitmap).getCreatedFromBitmap()).getDescription();
            assertTrue(made, made.contains(stamps[page]));
        }
        // Only current cards get a back, so nothing else was drawn for these
        assertEquals("", text(R.id.shcCrn));
    }

    @Test
    public void crnsShowGroupedAndAChildCardShowsTheChildsCrn() {
        show(cards(card("PCC", "CUR", ""), card("SHC", "CUR", ",\"cdaChildCrn\":\"444555666D\"")));

        // Both cards draw into views with the same id. The SHC card that carries a child CRN shows
        // that CRN, grouped, instead of the holder's.
        assertEquals("123 456 789A|444 555 666D|", text(R.id.shcCrn));
    }

    @Test
    public void aSwipeFlipsACurrentCardToItsBack() {
        CardsFragment fragment = show(cards(card("SHC", "CUR", "")));
        ViewFlipper flipper = (ViewFlipper) cardView(fragment, 0);
        assertEquals(0, flipper.getDisplayedChild());

        long t = android.os.SystemClock.uptimeMillis();
        // A leftward drag of 250 pixels, from x 300 to x 50, over 50 ms, with a move event
        // halfway.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 110, 0);
        flipper.dispatchTouchEvent(down);
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 25, MotionEvent.ACTION_MOVE, 175, 105, 0));
        flipper.dispatchTouchEvent(up);
        // Advancing the looper clock by a second lets the flip complete.
        Shadows.shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, flipper.getDisplayedChild());
    }
}
