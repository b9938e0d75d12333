/*
 * Treats the user as logged in whenever the token use case returns a non-null token, whatever its
 * content.
 */
package app.session;

import app.di2.TokenUseCase;

import za.l_2;

public final class LoginStateChecker {
   private final TokenUseCase tokenUseCase;

   public LoginStateChecker(TokenUseCase tokenUseCase) {
      l_2.f(tokenUseCase, "tokenUseCase");
      this.tokenUseCase = tokenUseCase;
   }

   public final boolean isLoggedIn() {
      return this.tokenUseCase.getToken() != null;
   }
}
