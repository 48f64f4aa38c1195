package com.bumptech.glide.n.k;

import com.bumptech.glide.load.DataSource;

/**
 * A transition that does nothing; {@link #a(Object, b_2.a_2)} always returns false.
 *
 * @param <R> The type of resource that will be transitioned in.
 */
public class a_2<R> implements b_2<R> {
  /**
   * One shared instance serves every resource type; the class keeps no per-instance state.
   */
  static final a_2<?> a = new a_2<>();

  private static final c_2<?> b = new a_3<>();

  /**
   * A factory that always returns {@link #a}.
   *
   * @param <R> The type of resource that will be transitioned in.
   */
  public static class a_3<R> implements c_2<R> {
    @SuppressWarnings("unchecked")
    @Override
    public b_2<R> a(DataSource dataSource, boolean isFirstResource) {
      // The unchecked cast holds because the instance never uses R.
      return (b_2<R>) a_2.a;
    }
  }

  /**
   * Returns the shared factory that always builds the empty transition.
   *
   * @param <R> The type of resource that will be transitioned in.
   */
  @SuppressWarnings("unchecked")
  // Casting is safe for no transition.
  public static <R> c_2<R> a() {
    // One shared factory, so callers of every resource type get the same object.
    return (c_2<R>) b;
  }

  @Override
  public boolean a(Object current, b_2.a_2 adapter) {
    return false;
  }
}
