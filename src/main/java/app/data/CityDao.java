/*
 * City table operations: bulk insert, name searches, offset paging, cityId lookup, full read and
 * wipe.
 */
package app.data;

import java.util.List;

public interface CityDao {


    void insertAll(City... cities);

    List<City> searchByName(String search);

    City findByName(String key);


    List<City> getPage(int page);

    City findByCityId(String cityId);

    List<City> getAll();

    void deleteAll();
}
