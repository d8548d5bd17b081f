// Stand-in for the image request library's RequestOptions.
package c.b.a.p;

public class e_2 extends a_2 {
    // placeholder resource
    public e_2 i(int resourceId) {
        placeholderId = resourceId;
        b_4 |= 128;
        return this;
    }
}
