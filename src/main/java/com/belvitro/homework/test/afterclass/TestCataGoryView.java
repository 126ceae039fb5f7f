/*
 * Adds start and stop callbacks for the book-edition request to the catalog's load-content-error
 * view.
 */
package com.belvitro.homework.test.afterclass;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.homework.entity.BookEdition;

import java.util.List;

public interface TestCataGoryView extends MvpLceView<TestCataGory> {

    void stopChange(List<BookEdition> list);

    void startChange();
}
