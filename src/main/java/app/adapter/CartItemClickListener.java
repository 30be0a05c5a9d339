/*
 * Handles a click on one cart item. Type 0 opens ProductDetailPage with the item's productId and
 * deliveryZoneId. Any other type opens UploadedPhoto with the raw attributes string, and only when
 * that string mentions Upload Photo. CartAdapter builds this listener with type 0 for the product
 * image and type 1 for the attribute text.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.productModule.UploadedPhoto;

import model.ProductItem;

public final class CartItemClickListener implements View.OnClickListener {
   public final int type;

   public final CartAdapter owner;

   public final ProductItem item;

   public CartItemClickListener(CartAdapter owner, ProductItem item, int type) {
       this.type = type;
      this.owner = owner;
      this.item = item;
   }

   public final void onClick(View view) {


      switch(type) {



         case 0:
            CartAdapter adapter1 = owner;
            ProductItem item1 = item;
            Intent intent = new Intent(adapter1.context, ProductDetailPage.class);
            intent.putExtra("productId", item1.productId);
            intent.putExtra("deliveryZoneId", item1.deliveryZoneId);
            adapter1.context.startActivity(intent);
            break;

         default:
            CartAdapter adapter = owner;
            ProductItem item = this.item;
            // CartAdapter attaches this branch only when attributes is non-null and non-empty.
            // Clicks on text without Upload Photo do nothing.
            if (item.attributes.contains("Upload Photo")) {

               // A failure to start the activity is caught and printed, so the click has no effect
               // instead of crashing.
               try {
                  adapter.context.startActivity(new Intent(adapter.context, UploadedPhoto.class).putExtra("uploadedPhoto", item.attributes));
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            break;
      }
   }
}
