// Stand-in for Universal Image Loader's Md5FileNameGenerator; it is the real
// com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator under the short name.
package c.d.a.a.a.c;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c_2 extends Md5FileNameGenerator {
}
