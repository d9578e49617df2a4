/*
 * Shows the installed applications in a list. onCreateView inflates the layout, attaches an empty
 * adapter and asks the loader manager for loader 0 with no arguments, and onCreateLoader answers
 * that request with an AppListLoader. Each time that loader delivers, onLoadFinished hands the
 * result to the adapter.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import adapter.AppListAdapter;

import app.list.AppEntry;
import app.list.AppListLoader;

import com.p2server.phx5.lite.R;

import java.util.ArrayList;

import loader.Loader;

import loadermanager.LoaderManager;

/** The Apps tab: the installed applications, loaded in the background. */
public class AppListFragment extends Fragment implements LoaderManager.LoaderCallbacks<ArrayList<AppEntry>> {
    public AppListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_list, container, false);
        adapter = new AppListAdapter(getContext());
        ((ListView) view.findViewById(R.id.app_list)).setAdapter(adapter);
        LoaderManager.create(this).initLoader(0, null, this);
        return view;
    }

    @Override
    public Loader<ArrayList<AppEntry>> onCreateLoader(int id, Bundle args) {
        return new AppListLoader(getContext());
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<AppEntry>> loader, ArrayList<AppEntry> data) {
        // Each delivery replaces the whole list rather than merging into it, and
        // notifyDataSetChanged then makes the ListView rebuild its rows from the new data.
        adapter.data = data;
        adapter.notifyDataSetChanged();
    }
}
