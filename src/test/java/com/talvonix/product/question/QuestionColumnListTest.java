package com.talvonix.product.question;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.question.bean.QuestionTypeBean;
import com.talvonix.product.question.ui.QuestionColumnListActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionColumnListTest {
    @Test
    public void categoryListShowsItsTopics() throws Exception {
        AppHost.server();
        QuestionTypeBean type = new Gson().fromJson("{catID:61,catName:'民生'}", QuestionTypeBean.class);
        Activity a = AppHost.launch(new Intent(AppHost.app(), QuestionColumnListActivity.class).putExtra("type", type));
        AppHost.run(3000);
        List<String> texts = AppHost.texts(a);
        System.out.println(texts);
        assertTrue(texts.contains("民生"));
        assertTrue(texts.contains("城市交通怎么改善？"));
    }
}
