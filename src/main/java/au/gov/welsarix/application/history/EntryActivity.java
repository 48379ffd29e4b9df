/*
 * Shows the stored receipts as a swipeable pager of detail pages, opening at the receipt whose id
 * the caller passed in the "id" extra. onCreate loads the whole list once, and the pager adapter
 * reads that same list for both its page count and each page, so pager position i shows
 * receipts.get(i). Pressing back closes the screen with RESULT_OK.
 */
package au.gov.welsarix.application.history;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.CustomActionBarActivity;

import au.gov.welsarix.application.R;
import au.gov.welsarix.application.history.beans.ReceiptBean;

import java.util.ArrayList;

import unnamed.CalculatorRepository;
import unnamed.ReceiptDetailFragment;
import unnamed.ReceiptStore;

public class EntryActivity extends CustomActionBarActivity {
    private ViewPager pager;
    private ReceiptStore receiptsManager;
    /**
     * Filled once in onCreate; the anonymous adapter indexes into it lazily, so its order and size
     * decide what each page shows.
     */
    ArrayList<ReceiptBean> receipts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vw_receipt_detail_frame);
        // Get the DB manager.
        receiptsManager = new ReceiptStore(this.getApplicationContext(), CalculatorRepository.getLinkedUserId(this));
        // Get all the items
        receipts = receiptsManager.loadAll();
        Bundle extras = getIntent().getExtras();
        // Without extras there is no id to look for, so the screen closes, and the return keeps
        // the pager from being set up on a finishing activity.
        if (extras == null) {
            finish();
            return;
        }
        // Get the id passed by the caller
        int id = extras.getInt("id");
        // Find the item.
        int pos = 0;
        // Linear search by id. If nothing matches, pos stays 0 and the first page shows. For
        // example, ids [7, 3, 9] with id 3 give pos 1.
        for(int i=0;i<receipts.size();i++) {
            if(receipts.get(i).getId() == id){
                pos = i;
                break;
            }
        }
        // Prepare the swipe.
        pager = (ViewPager)findViewById(R.id.frame_pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ReceiptDetailFragment.newInstance(receipts.get(position));
            }
            @Override
            public int getCount() {
                return receipts.size();
            }
        });
        // Page 0 is the pager's default, so only a later page needs a move, which is animated
        // because of the true argument.
        if(pos > 0)
            pager.setCurrentItem(pos, true);
        showBackButton();
    }

    @Override
    public void onBackPressed() {
        // On a back press the caller always gets RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
