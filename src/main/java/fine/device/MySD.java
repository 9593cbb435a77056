/*
 * Reports whether primary external storage is mounted with read and write access.
 */
package fine.device;

public class MySD {
    /**
     * 获取手机内存是否存在并且可用
     */
    public static boolean isValid() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

}
