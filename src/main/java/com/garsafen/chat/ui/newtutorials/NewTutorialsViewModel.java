/*
 * Fronts the tutorials screens: search configuration and results, category updates, article like,
 * collect, detail and page turning, paged category lists and the user's collected articles. Every
 * method hands its arguments unchanged to the NewTutorialsModel from getMModel() and returns the
 * MutableLiveData that the model produces, so results arrive through observers rather than as
 * return values. No paging arithmetic or null checks on the nullable ids and keys happen in this
 * class.
 */
package com.garsafen.chat.ui.newtutorials;

import androidx.lifecycle.MutableLiveData;

import com.garsafen.base.viewmodel.BaseViewModel;
import com.garsafen.chat.bean.SearchConfigBean;
import com.garsafen.chat.bean.TutorialsCategoryBean;
import com.garsafen.chat.bean.TutorialsViewPageBean;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewTutorialsViewModel extends BaseViewModel<NewTutorialsModel> {
    @NotNull
    public final MutableLiveData<SearchConfigBean> searchConfig() {
        return getMModel().searchConfig();
    }

    /**
     * page and size are passed as given; this class neither validates nor offsets them.
     */
    @NotNull
    public final MutableLiveData<List<TutorialsViewPageBean>> searchResult(@Nullable String searchKey, int page, int size) {
        return getMModel().searchResult(searchKey, page, size);
    }

    @NotNull
    public final MutableLiveData<TutorialsCategoryBean> updateCategory(@Nullable List<Integer> ids) {
        return getMModel().updateCategory(ids);
    }

    @NotNull
    public final MutableLiveData<TutorialsViewPageBean> likeArticle(@Nullable Integer articleId) {
        return getMModel().likeArticle(articleId);
    }

    @NotNull
    public final MutableLiveData<TutorialsViewPageBean> collectArticle(@Nullable Integer articleId) {
        return getMModel().collectArticle(articleId);
    }

    /**
     * next picks the direction of the turn. The result pairs an Integer with a
     * TutorialsViewPageBean, and the model produces both.
     */
    @NotNull
    public final MutableLiveData<Pair<Integer, TutorialsViewPageBean>> pageTurn(@Nullable Integer articleId, @Nullable String searchKey, boolean next) {
        return getMModel().pageTurn(articleId, searchKey, next);
    }

    @NotNull
    public final MutableLiveData<TutorialsViewPageBean> getArticleDetail(@Nullable Integer articleId) {
        return getMModel().getArticleDetail(articleId);
    }

    @NotNull
    public final MutableLiveData<TutorialsCategoryBean> getTutorialsData() {
        return getMModel().getTutorialsData();
    }

    @NotNull
    public final MutableLiveData<List<TutorialsViewPageBean>> getTutorialsPageData(@Nullable String categoryId, int page, int size) {
        return getMModel().getTutorialsPageData(categoryId, page, size);
    }

    /**
     * refresh is forwarded alongside page and size; its effect is decided by the model.
     */
    @NotNull
    public final MutableLiveData<List<TutorialsViewPageBean>> mineCollectArticle(boolean refresh, int page, int size) {
        return getMModel().mineCollectArticle(refresh, page, size);
    }

    @NotNull
    @Override
    public NewTutorialsModel createModel() {
        return new NewTutorialsModel();
    }
}
