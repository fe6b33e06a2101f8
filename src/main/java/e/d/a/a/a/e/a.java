package e.d.a.a.a.e;

public class a {

    public final float a;

    public a() {
        a = 0;
    }
}
