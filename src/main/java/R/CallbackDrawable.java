package R;

import android.graphics.drawable.Drawable;

//abstract：表明该类不能直接实例化，离了子类无法生存
public abstract class CallbackDrawable extends Drawable implements Drawable.Callback, DrawableUpdateCallback {
    //onDrawableUpdated 作为 CallbackDrawable 类的一个抽象方法
    //它强制所有继承自 CallbackDrawable 的类必须实现这个方法
    public abstract void onDrawableUpdated(Drawable drawable);
}
