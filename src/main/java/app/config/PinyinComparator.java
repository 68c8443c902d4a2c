/*
 * Orders area-code items for AreaCodeManager.sortAndGroup. Any item in the "#" group ranks after
 * all other items, and every other pair is compared by its pinyin string.
 */
package app.config;

import com.lorbetro.tv.yiqikantv.mode.SelectAreaCodeItem;

import java.util.Comparator;

// "#" 组排在最后，其余按拼音排序
 class PinyinComparator implements Comparator<SelectAreaCodeItem>
{
	final AreaCodeManager manager;

	PinyinComparator(AreaCodeManager manager) {
		this.manager = manager;
	}

	@Override
	public int compare(SelectAreaCodeItem item1, SelectAreaCodeItem item2) {
		// toItems gives every "#" item the pinyin "#", so these items compare equal;
		// Collections.sort is stable, so they keep their original order.
		if (item1.getPinyinInitials().equals("#")) {
			return item2.getPinyinInitials().equals("#") ? item1.getPinyin().compareTo(item2.getPinyin()) : 1;
		}else if (item2.getPinyinInitials().equals("#")) {
			return -1;
		}else {
			return item1.getPinyin().compareTo(item2.getPinyin());
		}
	}
}
