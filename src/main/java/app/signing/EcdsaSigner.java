package app.signing;

import app.modules.ModuleActionHandler;
import modules.ModuleEventBus;
import modules.ModuleSyncManager;

/**
 * R8 merged several classes into this one. The app builds only kind 2, the module component: nonceSource
 * is the ModuleActionHandler, keyParams the ModuleEventBus, random the ModuleSyncManager. The library kinds
 * stand verbatim in EcdsaSignerLibrary (out of the build); asked for here, they throw.
 */
public final class EcdsaSigner {
   public Object nonceSource;
   public Object keyParams;
   public Object random;

   /**
    * Only variant 2 fills keyParams and random; other variants leave them null until init or later
    * assignment.
    */
   public EcdsaSigner(int variant) {
      switch (variant) {
         case 2:
            nonceSource = new ModuleActionHandler();
            keyParams = new ModuleEventBus();
            random = new ModuleSyncManager();
            return;
         default:
            throw new UnsupportedOperationException("EcdsaSigner kind " + variant + " is a library kind (EcdsaSignerLibrary)");
      }
   }
}
