package com.bumptech.glide.n.k;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * A transition that does nothing; {@link #transition(Object, Transition.ViewAdapter)} always returns false.
 *
 * @param <R> The type of resource that will be transitioned in.
 */
public class a_2<R> implements Transition<R> {
  /**
   * One shared instance serves every resource type; the class keeps no per-instance state.
   */
  static final a_2<?> a = new a_2<>();

  private static final TransitionFactory<?> b = new a_3<>();

  /**
   * A factory that always returns {@link #a}.
   *
   * @param <R> The type of resource that will be transitioned in.
   */
  public static class a_3<R> implements TransitionFactory<R> {
    @SuppressWarnings("unchecked")
    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
      // The unchecked cast holds because the instance never uses R.
      return (Transition<R>) a_2.a;
    }
  }

  /**
   * Returns the shared factory that always builds the empty transition.
   *
   * @param <R> The type of resource that will be transitioned in.
   */
  @SuppressWarnings("unchecked")
  // Casting is safe for no transition.
  public static <R> TransitionFactory<R> a() {
    // One shared factory, so callers of every resource type get the same object.
    return (TransitionFactory<R>) b;
  }

  @Override
  public boolean transition(Object current, Transition.ViewAdapter adapter) {
    return false;
  }
}
