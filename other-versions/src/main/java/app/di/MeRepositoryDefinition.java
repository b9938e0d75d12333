/*
 * Definition producing a MeRepository. Its k method casts its arguments and calls create, which
 * fetches SharedPreferences and a Gson instance from the scope by class token. Both go to
 * DiModules.provideMeRepository, which builds a new repository on every call.
 */
package app.di;

import android.content.SharedPreferences;

import app.me.MeRepository;

import com.google.gson.Gson;

import ya.p_2;

import za.l_2;
import za.m_2;
import za.w_2;

final class MeRepositoryDefinition extends m_2 implements p_2 {
  public static final MeRepositoryDefinition INSTANCE = new MeRepositoryDefinition();

  MeRepositoryDefinition() {
    super(2);
  }

  public final MeRepository create(tc.a_2 scope, qc.a_2 params) {
    l_2.f(scope, "$this$factory");
    l_2.f(params, "it");
    return DiModules.provideMeRepository(
        (SharedPreferences) scope.f(w_2.b(SharedPreferences.class), null, null),
        (Gson) scope.f(w_2.b(Gson.class), null, null));
  }

  @Override
  public Object k(Object p1, Object p2) {
    return create((tc.a_2) p1, (qc.a_2) p2);
  }
}
