// Stand-in for the Bmob cloud SDK (cn.bmob.v3), which cannot be had here.
package cn.bmob.v3.datatype;

import cn.bmob.v3.BmobTables;

import java.io.File;

/**
 * A file field of a record. A url without a scheme in the data names a file under the stand-in's
 * folder (BmobTables.dir()).
 */
public class BmobFile {
    private String url;

    /** The file's URL; a file under the folder gives an absolute file:///... URL. */
    public String getUrl() {
        if (url == null || url.contains(":")) {
            return url;
        }
        return "file://" + new File(BmobTables.dir(), url).toURI().getRawPath();
    }
}
