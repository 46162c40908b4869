/*
 * Shows the news as a paged list built in code. onCreateView makes a RecyclerView with a linear
 * layout and a NewsAdapter. onViewCreated then connects a Pager over a PagingSource from the news
 * DAO to that adapter. Pages of 20 rows load as the list scrolls and are submitted against the
 * view's lifecycle. Each row shows the news type and message in the platform's two-line list item.
 */
package app.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingDataAdapter;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingSource;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvefen.android.databases.models.News;
import com.zalvefen.android.databases.models.NewsDao;

import app.cards.LazyQueryTask;
import app.ui.ThemedFragment;

import study.StudyViewModel;

/**
 * The news (rows the news refresh and push messages store), newest first, hidden ones left out.
 */
public final class NewsFragment extends ThemedFragment {
    public RecyclerView list;
    public NewsAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new NewsAdapter(inflater);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NewsDao dao = getComponent().dataComponent().getDatabase().newsDao();
        // Paging calls this lambda for every fresh PagingSource it needs, such as after
        // invalidation, so a new LazyQueryTask of kind 3 is built and cast each time.
        Pager<Integer, News> pager = new Pager<>(new PagingConfig(20), () -> (PagingSource<Integer, News>) new LazyQueryTask(new StudyViewModel.Observer(), dao, 3).invoke());
        // Observing with the view's lifecycle owner stops delivery when the view is destroyed, and
        // a recreated view does not inherit the old observer.
        PagingLiveData.getLiveData(pager).observe(getViewLifecycleOwner(), data -> adapter.submitData(getViewLifecycleOwner().getLifecycle(), data));
    }

    public static final class NewsAdapter extends PagingDataAdapter<News, NewsAdapter.Holder> {
        public final LayoutInflater inflater;

        public NewsAdapter(LayoutInflater inflater) {
            super(new DiffUtil.ItemCallback<News>() {
                @Override
                public boolean areItemsTheSame(@NonNull News a, @NonNull News b) {
                    // Identity and contents both rest on News.equals, so whether a changed row
                    // counts as the same item depends entirely on that method.
                    return a.equals(b);
                }

                @Override
                public boolean areContentsTheSame(@NonNull News a, @NonNull News b) {
                    return a.equals(b);
                }
            });
            this.inflater = inflater;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            News news = getItem(position);
            // getItem gives null for a placeholder row that is not loaded yet, and the row then
            // keeps whatever text it showed before.
            if (news == null) {
                return;
            }
            holder.type.setText(news.getType());
            holder.message.setText(news.getMessage());
        }

        public static final class Holder extends RecyclerView.ViewHolder {
            public final TextView type;
            public final TextView message;

            Holder(View view) {
                super(view);
                type = view.findViewById(android.R.id.text1);
                message = view.findViewById(android.R.id.text2);
            }
        }
    }
}
