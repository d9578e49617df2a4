package loader;

import android.content.Context;

/**
 * Loads data for a LoaderManager and hands it to its listener.
 *
 * @param <D> type of the loaded data
 */
public class Loader<D> {
    public int id;
    public OnLoadCompleteListener<D> listener;
    public Context context;
    public boolean started;
    public boolean abandoned;
    public boolean isReset = true;
    public boolean contentChanged;
    public boolean processingChange;

    public Loader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void deliverResult(D data) {
        processingChange = false;
        if (listener != null) listener.onLoadComplete(this, data);
    }

    public boolean cancelLoad() {
        return false;
    }

    public void forceLoad() {
    }

    /** The loaded data changed at its source: load again now if started, else when started. */
    public void onContentChanged() {
        if (started) forceLoad();
        else contentChanged = true;
    }

    public void reset() {
        isReset = true;
        started = false;
        abandoned = false;
        contentChanged = false;
        processingChange = false;
    }

    public String dataToString(D data) {
        return String.valueOf(data);
    }

    public interface OnLoadCompleteListener<D> {
        void onLoadComplete(Loader<D> loader, D data);
    }
}
