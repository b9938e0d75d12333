/*
 * Immutable value holding an access token together with an optional scope and token type, each
 * field carrying a snake_case name string in its annotation. equals compares all three fields, and
 * hashCode mixes the same three fields, so equal instances hash alike; toString prints all three.
 */
package app.auth;

import u7.c_2;

import za.l_2;

public final class TokenResponse {
   @c_2("access_token")
   private final String accessToken;
   @c_2("scope")
   private final String scope;
   @c_2("token_type")
   private final String tokenType;

   /**
    * scope and tokenType may be null because hashCode and toString handle null for them, but
    * hashCode calls accessToken.hashCode() directly and so relies on accessToken being non-null.
    */
   public TokenResponse(String accessToken, String scope, String tokenType) {
      l_2.f(accessToken, "accessToken");
      this.accessToken = accessToken;
      this.scope = scope;
      this.tokenType = tokenType;
   }

   public final String getAccessToken() {
      return this.accessToken;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof TokenResponse)) {
         return false;
      } else {
         TokenResponse other = (TokenResponse)o;
         boolean equal = l_2.a(this.accessToken, other.accessToken);
         boolean result = false;
         if (!equal) {
            return false;
         } else if (!l_2.a(this.scope, other.scope)) {
            return false;
         } else {
            // equal is reset to false here, so the method returns true only when tokenType also
            // matches after accessToken and scope did.
            equal = result;
            if (l_2.a(this.tokenType, other.tokenType)) {
               equal = true;
            }

            return equal;
         }
      }
   }

   @Override
   public int hashCode() {
      int accessTokenHash = this.accessToken.hashCode();
      String value = this.scope;
      int tokenTypeHash = 0;
      int scopeHash;
      if (value == null) {
         scopeHash = 0;
      } else {
         scopeHash = value.hashCode();
      }

      value = this.tokenType;
      if (value != null) {
         tokenTypeHash = value.hashCode();
      }

      // Null fields contribute 0; for example, field hashes 1, 0 and 2 give (1*31+0)*31+2 = 963.
      return (accessTokenHash * 31 + scopeHash) * 31 + tokenTypeHash;
   }

   @Override
   public String toString() {
      return "TokenResponse(accessToken=" + this.accessToken + ", scope=" + this.scope + ", tokenType=" + this.tokenType + ')';
   }
}
