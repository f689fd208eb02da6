/*
 * Builds a pull-to-refresh list from a ListPageContext. The constructor inflates list_page,
 * registers itself as the ScrollCoordinateLayout's refresh listener and gives the RecyclerView a
 * row adapter. onAttach makes the first load, and every refresh makes another. Each load fetches a
 * JSON array from the context's path, replaces records on the main thread and redraws all rows.
 * The focus methods turn pulling on and off, and destroy makes late results be ignored.
 */
package com.welvolia.apps.quanmaomao.library.extended.listview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welvolia.apps.quanmaomao.library.R;
import com.welvolia.apps.quanmaomao.library.environment.Environment;
import com.welvolia.apps.quanmaomao.library.environment.constants.AppConstants;
import com.welvolia.apps.quanmaomao.library.widgets.ScrollCoordinateLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the server's records, one row each, that reloads when pulled down.
 */
public final class ListPage implements ScrollCoordinateLayout.OnRefreshListener {
    private final ListPageContext pageContext;
    private final ScrollCoordinateLayout contentView;
    /**
     * The adapter reads records directly, so records change only on the main thread, each change
     * followed by a notify.
     */
    private final RecyclerView.Adapter adapter = new RowAdapter();
    private final List<JSONObject> records = new ArrayList<JSONObject>();
    // How far the list is held down while it reloads
    private final float holdHeight;
    private boolean destroyed;

    public ListPage(ListPageContext pageContext) {
        this.pageContext = pageContext;
        Context context = pageContext.getContext();
        // Inflated without a parent; the caller attaches the returned view, for example through
        // addToContainer.
        contentView = (ScrollCoordinateLayout) LayoutInflater.from(context).inflate(R.layout.list_page, null);
        contentView.setRefreshListener(this);
        // 60 dp converted to pixels: at density 2 the hold height is 120.
        holdHeight = 60 * context.getResources().getDisplayMetrics().density;
        RecyclerView list = contentView.findViewById(R.id.listContent);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    public View getContentView() {
        return contentView;
    }

    public void addToContainer(ViewGroup container, View view, int index) {
        container.addView(view, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The container is not used; attaching only starts the first load.
     */
    public void onAttach(ViewGroup container) {
        load();
    }

    public void onFocusGained() {
        contentView.setAllowRefresh(true);
    }

    public void onFocusLost() {
        contentView.setAllowRefresh(false);
    }

    // Results that arrive later are dropped
    public void destroy() {
        destroyed = true;
    }

    private void load() {
        String url = AppConstants.INSTANCE.getApiHost() + pageContext.getPath();
        Environment.INSTANCE.runAsync(() -> new JSONArray(new String(Environment.fetch(url), "UTF-8")), (JSONArray array) -> {
            // Checked before completeRefresh, so the views of a destroyed page are not touched.
            if (destroyed) {
                return;
            }
            // Called for both success and failure, so every pull's refresh is completed either
            // way.
            contentView.completeRefresh();
            // A failed load keeps the old rows on screen and only reports itself with a toast.
            if (array == null) {
                Toast.makeText(pageContext.getContext(), "列表加载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // Replaces instead of appending: rows A and B followed by a response holding only C
            // leave just C.
            records.clear();
            for (int i = 0; i < array.length(); i++) {
                records.add(array.optJSONObject(i));
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onRefreshing() {
        // A refresh from the layout runs the same load as onAttach.
        load();
    }

    @Override
    public float getMaxScrollY() {
        return holdHeight;
    }

    // A pull holds the list for a reload only once it goes past the hold height
    @Override
    public float onPullDistance(float distance) {
        // With a hold height of 120 px, a distance of 150 returns 120, while 100, or exactly 120,
        // returns 0.
        return distance > holdHeight ? holdHeight : 0f;
    }

    /**
     * Each row is a list_row ViewGroup, and its TextView children receive the context's texts in
     * order.
     */
    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; all filling
            // happens in onBindViewHolder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String[] texts = pageContext.getTexts(records.get(position));
            ViewGroup row = (ViewGroup) holder.itemView;
            // Sets one child per text, so list_row needs at least as many TextView children as
            // getTexts returns. Any further children keep their old text.
            for (int i = 0; i < texts.length; i++) {
                ((TextView) row.getChildAt(i)).setText(texts[i]);
            }
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }
}
