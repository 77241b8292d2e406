/*
 * Holds the start, end and offset animations and the type of a trim-path model, and relays change
 * notices from them to any number of added listeners. The constructor hands each animation to the
 * layer through i(...) and passes this object to each through a(...). This object's a() then calls
 * a() on every listener, in the order they were added.
 */
package app.anim.content;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements c_2, n8.a_2.b_2 {

    public final String name;
    public final boolean hidden;
    public final List<n8.a_2.b_2> listeners = new ArrayList<>();
    public final r8.s_2.a_2 type;
    public final n8.a_2 start;
    public final n8.a_2 end;
    public final n8.a_2 offset;

    public TrimPathContent(s8.b_2 layer, r8.s_2 trimPath) {
        this.name = trimPath.c();
        this.hidden = trimPath.g();
        this.type = trimPath.f();
        this.start = trimPath.e().a();
        this.end = trimPath.b().a();
        this.offset = trimPath.d().a();

        layer.i(this.start);
        layer.i(this.end);
        layer.i(this.offset);
        this.start.a(this);
        this.end.a(this);
        this.offset.a(this);
    }

    @Override public void a() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).a();
        }
    }

    /**
     * Does nothing; surrounding contents are not used.
     */
    @Override public void b(List contentsBefore, List contentsAfter) {
    }

    public void addListener(n8.a_2.b_2 listener) {
        listeners.add(listener);
    }

    public r8.s_2.a_2 getType() {
        return type;
    }

    public n8.a_2 getStart() {
        return start;
    }

    public n8.a_2 getEnd() {
        return end;
    }

    public n8.a_2 getOffset() {
        return offset;
    }

    public boolean isHidden() {
        return hidden;
    }
}
