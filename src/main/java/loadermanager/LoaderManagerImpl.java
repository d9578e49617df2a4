package loadermanager;

import crypto.PrintUtils;
import crypto.StringDecoder;

import adapter.AppListAdapter;

import android.os.Bundle;
import android.os.Looper;

import androidx.collection.SparseArrayCompat;
import androidx.core.util.DebugUtils;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.list.AppEntry;
import app.list.AppListLoader;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;

import loader.AsyncTaskLoader;
import loader.Loader;

import org.bitspark.android.appbrowser.PackageIntentReceiver;

import ui.AppListFragment;

public class LoaderManagerImpl extends LoaderManager {

  public static final int DEBUG_LEVEL;

  static {
    DEBUG_LEVEL = 0;
    StringDecoder.decode("");
  }

  public final LifecycleOwner owner;
  public final LoaderViewModel viewModel;

  public LoaderManagerImpl(LifecycleOwner owner, ViewModelStore store) {
    this.owner = owner;
    viewModel = new ViewModelProvider(store, LoaderViewModel.FACTORY).get(LoaderViewModel.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <D> Loader<D> initLoader(int id, Bundle args, LoaderManager.LoaderCallbacks<D> callbacks) {
    LoaderInfo<D> info = viewModel.loaders.get(id);
    if (info == null) {
      info = new LoaderInfo<>();
      info.id = id;
      info.args = args;
      info.loader = callbacks.onCreateLoader(id, args);
      info.loader.id = id;
      info.loader.listener = info;
      viewModel.loaders.put(id, info);
    }
    LoaderObserver<D> observer = new LoaderObserver<>();
    observer.loader = info.loader;
    observer.callbacks = callbacks;
    info.owner = owner;
    info.observer = observer;
    info.observe(owner, observer);
    return info.loader;
  }

  @Override
  @Deprecated
  public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    if (viewModel.loaders.size() > 0) {
      writer.print(prefix);
      writer.println(StringDecoder.decode(""));
      String innerPrefix = prefix + "    ";
      for (int i = 0; i < viewModel.loaders.size(); i++) {
        LoaderInfo info = viewModel.loaders.valueAt(i);
        PrintUtils.print(writer, prefix, "");
        writer.print(viewModel.loaders.keyAt(i));
        writer.print(StringDecoder.decode(""));
        writer.println(info.toString());
        writer.print(innerPrefix);
        writer.print(StringDecoder.decode(""));
        writer.print(info.id);
        writer.print(StringDecoder.decode(""));
        writer.println(info.args);
        writer.print(innerPrefix);
        writer.print(StringDecoder.decode(""));
        writer.println(info.loader);

        // State of the loader itself
        String loaderPrefix = innerPrefix + "  ";
        AsyncTaskLoader taskLoader = (AsyncTaskLoader) info.loader;
        writer.print(loaderPrefix);
        writer.print(StringDecoder.decode(""));
        writer.print(taskLoader.id);
        writer.print(StringDecoder.decode(""));
        writer.println(taskLoader.listener);
        if (taskLoader.started || taskLoader.contentChanged || taskLoader.processingChange) {
          PrintUtils.print(writer, loaderPrefix, "");
          writer.print(taskLoader.started);
          writer.print(StringDecoder.decode(""));
          writer.print(taskLoader.contentChanged);
          writer.print(StringDecoder.decode(""));
          writer.println(taskLoader.processingChange);
        }
        if (taskLoader.abandoned || taskLoader.isReset) {
          PrintUtils.print(writer, loaderPrefix, "");
          writer.print(taskLoader.abandoned);
          writer.print(StringDecoder.decode(""));
          writer.println(taskLoader.isReset);
        }
        if (taskLoader.task != null) {
          PrintUtils.print(writer, loaderPrefix, "");
          writer.print(taskLoader.task);
          writer.print(StringDecoder.decode(""));
          writer.println(false);
        }
        if (taskLoader.cancellingTask != null) {
          PrintUtils.print(writer, loaderPrefix, "");
          writer.print(taskLoader.cancellingTask);
          writer.print(StringDecoder.decode(""));
          writer.println(false);
        }

        if (info.observer != null) {
          PrintUtils.print(writer, innerPrefix, "");
          writer.println(info.observer);
          LoaderObserver observer = info.observer;
          String observerPrefix = innerPrefix + "  ";
          writer.print(observerPrefix);
          writer.print(StringDecoder.decode(""));
          writer.println(observer.delivered);
        }
        PrintUtils.print(writer, innerPrefix, "");
        writer.println(info.loader.dataToString(info.getValue()));
        writer.print(innerPrefix);
        writer.print(StringDecoder.decode(""));
        writer.println(info.hasActiveObservers());
      }
    }
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(128);
    sb.append(StringDecoder.decode(""));
    sb.append(Integer.toHexString(System.identityHashCode(this)));
    sb.append(StringDecoder.decode(""));
    DebugUtils.buildShortClassTag(owner, sb);
    sb.append(StringDecoder.decode(""));
    return sb.toString();
  }

  public static class LoaderViewModel extends ViewModel {
    public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
      @SuppressWarnings("unchecked")
      @Override
      public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new LoaderViewModel();
      }
    };

    public SparseArrayCompat<LoaderInfo> loaders = new SparseArrayCompat<>(10);

    public boolean creating = false;

    @Override
    public void onCleared() {
      int size = loaders.size();
      for (int i = 0; i < size; i++) {
        loaders.valueAt(i).retire(true);
      }

      // Clear the SparseArray
      loaders.clear();
    }
  }
  
  public static class LoaderObserver<D> implements Observer<D> {
    public Loader<D> loader;
    public LoaderManager.LoaderCallbacks<D> callbacks;
    public boolean delivered;

    @Override
    public void onChanged(D data) {
      callbacks.onLoadFinished(loader, data);
      delivered = true;
    }
  }

  public static class LoaderInfo<D> extends MutableLiveData<D> implements Loader.OnLoadCompleteListener<D> {
    public int id;
    public Bundle args;
    public Loader<D> loader;
    public LifecycleOwner owner;
    public LoaderObserver<D> observer;

    public Loader<D> pendingLoader;

  @SuppressWarnings("unchecked")
  @Override
  public void onActive() {
      loader.started = true;
      loader.isReset = false;
      loader.abandoned = false;

      final AppListLoader appListLoader = (AppListLoader) loader;
      final ArrayList<AppEntry> data = appListLoader.entries;
      if(data !=null){
        if(appListLoader.started){
            if(appListLoader.listener !=null){
                appListLoader.listener.onLoadComplete(appListLoader,data);
            }
        }
      }

    // Create packageObserver if needed
    if(appListLoader.packageObserver==null) {
      appListLoader.packageObserver = new PackageIntentReceiver(appListLoader);
    }
    boolean contentChanged = appListLoader.contentChanged;
    appListLoader.contentChanged=false;
    appListLoader.processingChange|=contentChanged;
    if((contentChanged) || (appListLoader.entries==null)){
      appListLoader.cancelLoad();
      appListLoader.task = appListLoader.new LoadTask();
      appListLoader.executePendingTask();
    }


  }

    @Override
    public void onInactive() {
      loader.started = false;
      final AppListLoader appListLoader = (AppListLoader) loader;
      appListLoader.cancelLoad();
    }

    @Override
    public void removeObserver(Observer<? super D> observer) {
      super.removeObserver(observer);
      this.owner = null;
      this.observer = null;
    }

    @Override
    public void setValue(D data) {
      super.setValue(data);

      if (pendingLoader != null) {
        pendingLoader.reset();
        pendingLoader = null;
      }
    }

    public Loader<D> retire(boolean reset) {
      loader.cancelLoad();
      loader.abandoned = true;
      LoaderObserver<D> o = observer;
      if (o != null) {
        super.removeObserver(o);
        this.owner = null;
        this.observer = null;

        if (reset && o.delivered) {
          AppListAdapter adapter = ((AppListFragment) o.callbacks).adapter;
          adapter.data = null;
          adapter.notifyDataSetChanged();
        }
      }

      Loader.OnLoadCompleteListener<D> listener = loader.listener;
      if (listener == null) {
        throw new IllegalStateException(StringDecoder.decode(""));
      }
      if (listener != this) {
        throw new IllegalArgumentException(StringDecoder.decode(""));
      }
      loader.listener = null;
      if ((o == null || o.delivered) && !reset) {
        return loader;
      }

      loader.reset();
      return pendingLoader;
    }

    public void reattach() {
      LifecycleOwner lifecycleOwner = owner;
      LoaderObserver<D> observer = this.observer;
      if (lifecycleOwner != null && observer != null) {
        super.removeObserver(observer);
        observe(lifecycleOwner, observer);
      }
    }

    public void onLoadComplete(Loader<D> loader, D data) {

      if (Looper.myLooper() == Looper.getMainLooper()) {
        super.setValue(data);
        if (pendingLoader != null) {
          pendingLoader.reset();
          pendingLoader = null;
        }
      } else {
        postValue(data);
      }
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder(64);
      sb.append(StringDecoder.decode(""));
      sb.append(Integer.toHexString(System.identityHashCode(this)));
      sb.append(StringDecoder.decode(""));
      sb.append(id);
      sb.append(StringDecoder.decode(""));
      DebugUtils.buildShortClassTag(loader, sb);
      sb.append(StringDecoder.decode(""));
      return sb.toString();
    }
  }
}
