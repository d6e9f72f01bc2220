package f.d.a.a.b0;

/**
 * One charging day, kept in the object store: the date as yyyyMMdd and a count.
 */
public class b {
    public String chargedDate;
    public int count;

    public void g(String chargedDate) {
        this.chargedDate = chargedDate;
    }

    public void h(int count) {
        this.count = count;
    }
}
