/*
 * Lazily creates one ACache tied to the application object and keeps it for shared use.
 */
package fine.cache;

import com.melvaza.app.SJAPP;

public class MyCache {

    public static ACache mCache;

    public static ACache getACache() {
        if (mCache == null) {
            mCache = ACache.get(SJAPP.getSjapp());
        }
        return mCache;
    }

}
