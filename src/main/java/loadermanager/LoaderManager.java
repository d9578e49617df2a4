package loadermanager;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import loader.Loader;

/**
 * Manages the loaders that belong to a lifecycle owner.
 */
public abstract class LoaderManager {

  /** Creates a LoaderManager for the given owner, keeping its state in the owner's view model store. */
  public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager create(T owner) {
    return new LoaderManagerImpl(owner, owner.getViewModelStore());
  }

  /**
   * Callback interface for a client of the LoaderManager.
   *
   * @param <D> type of the loaded data
   */
  public interface LoaderCallbacks<D> {
    Loader<D> onCreateLoader(int id, Bundle args);

    void onLoadFinished(Loader<D> loader, D data);
  }

  /** Starts the loader with this id, creating it through the callbacks if there is none, and delivers its data to them. */
  public abstract <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callbacks);

  /**
   * Print the LoaderManager's state into the given stream.
   *
   * @param prefix Text to print at the front of each line to improve readability.
   * @param fd The raw file descriptor that the dump is being sent to.
   * @param writer A PrintWriter to which the dump is to be set.
   * @param args Additional arguments to the dump request.
   */
  @Deprecated
  public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
