/*
 * Takes a suburb search query and passes it to either the main screen or the login screen, then
 * closes itself without showing anything. The same routing runs on first launch and in
 * onNewIntent, so a search delivered to a running instance is handled too.
 */
package au.gov.welsarix.application.map;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

import au.gov.welsarix.application.Main;
import au.gov.welsarix.login.LoginActivity;

public class SearchActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleSearchIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleSearchIntent(intent);
        super.onNewIntent(intent);
    }

    private void handleSearchIntent(Intent i) {
        if(i != null) {
            String suburbKey = "suburb_search_action";
            if(suburbKey.equals(i.getAction())) {
                String query = i.getStringExtra(SearchManager.EXTRA_DATA_KEY);
                if(query != null) {
                    String key = "callingActivity";
                    String caller = i.getStringExtra(key);
                    Intent newIntent;
                    // Only a caller extra equal to Main's class name goes to Main. A missing or
                    // different value goes to LoginActivity.
                    if(Main.class.getName().equals(caller)) {
                        newIntent = new Intent(SearchActivity.this, Main.class);
                    }else {
                        newIntent = new Intent(SearchActivity.this, LoginActivity.class);
                    }
                    SearchActivity.this.finish();
                    newIntent.putExtra("intent_extra_data_key", query);
                    // SINGLE_TOP lets a target that is already on top receive the query through
                    // onNewIntent instead of as a new instance.
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(newIntent);
                }
            }
        }
    }
}
