/*
 * Reads, replaces and looks up currency rows; findByCode may return several.
 */
package app.data;

import java.util.List;

public interface CurrencyDao {
    List<Currency2> getAll();

    void insertAll(Currency2... currencys);

    void deleteAll();

    List<Currency2> findByCode(String code);
}
