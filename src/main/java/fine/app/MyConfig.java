/*
 * Keeps app settings in a private SharedPreferences file named config, opened lazily from the
 * application object and reused after that. Setters write through apply, so changes are saved
 * asynchronously. Getters fall back to true for the first-run flag and 0 for the stored code.
 */
package fine.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvaza.app.SJAPP;

public class MyConfig {


    private static SharedPreferences config;
    public static SharedPreferences getConfig(){
        if (config == null){
            config = SJAPP.getSjapp().getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return config;
    }

    public  static boolean isFirst() {
        return getConfig().getBoolean("isFirst",true);
    }

    public  static void setFirst(boolean first) {
         getConfig().edit().putBoolean("isFirst",first).apply();
    }
    public  static int getCurrentCode() {
        return getConfig().getInt("CurrentCode",0);
    }

    public static void setCurrentCode(int currentCode) {
        getConfig().edit().putInt("CurrentCode", currentCode).apply();
    }


}
