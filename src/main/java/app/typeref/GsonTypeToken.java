/*
 * Wraps a reflected Type in Gson's canonical form and keeps its raw class and hash, so tokens can
 * serve as map keys and be compared by type structure.
 */
package app.typeref;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public class GsonTypeToken {
   final Type type;
   final Class rawType;
   final int hash;

   /**
    * Canonicalizing first means rawType and hash are both derived from the canonical type; a null
    * type is rejected by checkNotNull.
    */
   GsonTypeToken(Type type) {
      this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
      this.rawType = $Gson$Types.getRawType(this.type);
      this.hash = this.type.hashCode();
   }

   public static GsonTypeToken fromClass(Class type) {
      return new GsonTypeToken(type);
   }

   public static GsonTypeToken fromType(Type type) {
      return new GsonTypeToken(type);
   }

   public final Class getRawType() {
      return this.rawType;
   }

   public final Type getType() {
      return this.type;
   }

   @Override
   public final boolean equals(Object o) {
      // Compares by type structure through Gson, so two separately built tokens for List<String>
      // are equal; hashCode uses the canonical type's hash to match.
      return o instanceof GsonTypeToken && $Gson$Types.equals(this.type, ((GsonTypeToken)o).type);
   }

   @Override
   public final int hashCode() {
      return this.hash;
   }

   @Override
   public final String toString() {
      return $Gson$Types.typeToString(this.type);
   }
}
