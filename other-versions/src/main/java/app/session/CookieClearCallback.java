/*
 * Bridges a boolean callback to the held d_2: invoke passes the result, wrapped by ma.m_2.a, to m,
 * while l unboxes its argument and returns s_2.a.
 */
package app.session;

import ma.s_2;

import qa.d_2;

import ya.l_2;

import za.m_2;

final class CookieClearCallback extends m_2 implements l_2 {
   final d_2 $continuation;

   CookieClearCallback(d_2 continuation) {
      super(1);
      this.$continuation = continuation;
   }

   public final void invoke(boolean result) {
      d_2 continuation = this.$continuation;
      continuation.m(ma.m_2.a(result));
   }

   @Override
   public Object l(Object value) {
      invoke((Boolean) value);
      return s_2.a;
   }
}
