/*
 * Gson TypeToken subclass that captures List<SelectionAreaCodeResult>, so AreaCodeManager can
 * parse the asset JSON into a typed list.
 */
package app.config;

import com.google.gson.reflect.TypeToken;
import com.lorbetro.tv.yiqikantv.mode.result.SelectionAreaCodeResult;

import java.util.List;

 class AreaCodeListType extends TypeToken<List<SelectionAreaCodeResult>> {
  final AreaCodeManager manager;

  AreaCodeListType(AreaCodeManager manager) {
    super();
    this.manager = manager;
  }
}
