package app.window2;

import P0.LayoutConsumer;
import P0.l_2;

import Q0.a;

import android.content.Context;

import w0.c_2;

import java.util.Collections;

public final class EmptyWindowLayoutSource implements a {

    @Override
    public void a(Context context, c_2 executor,
            LayoutConsumer consumer) {
        // Delivers one value at once on the calling thread and registers nothing.
        consumer.accept(new l_2(Collections.emptyList()));
    }

    @Override
    public void b(LayoutConsumer consumer) {
        // Do nothing; no listeners have been added.
    }
}
