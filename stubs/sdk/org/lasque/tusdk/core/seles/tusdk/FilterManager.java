/*
 * Stand-in for TuSDK's filter manager (org.lasque.tusdk), which no registry serves: the stand-in
 * renders no filters, so the manager only reports that it is ready.
 */
package org.lasque.tusdk.core.seles.tusdk;

public class FilterManager {

    private static final FilterManager SHARED = new FilterManager();

    public static FilterManager shared() {
        return SHARED;
    }

    /** Told once the filters are loaded. */
    public interface FilterManagerDelegate {
        void onFilterManagerInited(FilterManager manager);
    }
}
