/*
 * Lists twelve fixed YouTube video ids in a vertical RecyclerView through VideoIdListAdapter,
 * shuffled into a new random order each time the screen is created. The menu's search view sends
 * each submitted query to VideoMainActivity as the "q" extra. Selecting the search item shows a
 * toast and then still goes through the default item handling.
 */
package live.cricket.navratrisong;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tamil.ringtone.tamilringtone.R;

import java.util.ArrayList;
import java.util.Collections;

public class FirstMainActivity extends BaseActivity{

    public ArrayList<String> videoIds = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window, and it appears blank
        // in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.first_main_activity);
        recyclerView = findViewById(R.id.rv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        videoIds.add("AimoiSG0kqU");
        videoIds.add("5-ij_vto2I8");
        videoIds.add("adg7TU59kCg");
        videoIds.add("zZx6jgYgz9U");
        videoIds.add("CTheovRubJQ");
        videoIds.add("_9Ifkr_dpvw");
        videoIds.add("Eb8aeHxYQoU");
        videoIds.add("N_2tyLYdCb0");
        videoIds.add("us4eqG5GFyw");
        videoIds.add("67xodcbFH34");
        videoIds.add("agl68oVf6_w");
        videoIds.add("Zgl0eOwa9ag");

        // The list is shuffled before the adapter is built, so every new onCreate, such as after
        // the activity is recreated, shows a new order.
        Collections.shuffle(videoIds);
        VideoIdListAdapter adapter = new VideoIdListAdapter(videoIds,FirstMainActivity.this);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.homemenu, menu);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            // The search item's action view must be an AppCompat SearchView, or this cast throws
            // ClassCastException.
            final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning false lets the SearchView also run its default submit action. With
                    // the searchable info set above, that action can fire a search intent as well.
                    startActivity(new Intent(FirstMainActivity.this, VideoMainActivity.class).putExtra("q", s));
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Returning true marks text changes as handled, so typing alone starts
                    // nothing.
                    return true;
                }
            });
        }

        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if(id==R.id.search) {
            Toast.makeText(FirstMainActivity.this, "Search "+getString(R.string.app_name)+" Video.....", Toast.LENGTH_SHORT).show();
        }

        return super.onOptionsItemSelected(item);

    }
}
