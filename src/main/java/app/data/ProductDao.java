/*
 * Product table access: insert, productId lookup, full read, two delete forms.
 */
package app.data;

import java.util.List;

public interface ProductDao {
    void deleteByProductId(String productId);

    void deleteAnyOne();

    void insertAll(Product... products);

    Product findByProductId(String productId);

    List<Product> getAll();
}
