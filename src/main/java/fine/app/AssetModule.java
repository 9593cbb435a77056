package fine.app;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class AssetModule {

    /**
     * The asset's text (UTF-8) in a new buffer that callers may append to; empty when the asset
     * cannot be read.
     */
    public static StringBuffer getText(String assetName) {
        StringBuffer sb = new StringBuffer();
        try {
            InputStream in = BaseApplication.getApp().getAssets().open(assetName);
            Reader reader = new InputStreamReader(in, "UTF-8");
            char[] buf = new char[1024];
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }
}
