package app.anim;

/**
 * Callbacks at the begin, at each step and at the end of an animation; t runs from 0 to 1.
 */
public interface Animation
{
   void onBegin(double t);

   void onStep(double t);

   void onEnd(double t);
}
