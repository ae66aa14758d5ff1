/*
 * Runs the paper-rating flow: it lists the papers for an event and user, loads a paper's question
 * sets and posts the answers one set at a time. loadPaperQuestions stores the fetched sets under
 * the paper's id. It then opens a choice screen or a questionnaire screen for the first set,
 * depending on whether any question in that set already has an answer. answerQuestionSet reads
 * those same cached sets and posts the answer. When the answer is approved, it moves the
 * questionnaire activity to the set at index currentSet, or returns to the paper list when no set
 * is left. answerQuestionSet therefore relies on sets cached by loadPaperQuestions for the same
 * paper id.
 */
package br.com.norrorex.makaduevento.sbccv.business;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.adapters.PaperRatingAdapter;
import br.com.norrorex.makaduevento.sbccv.model.Event;
import br.com.norrorex.makaduevento.sbccv.model.Paper;
import br.com.norrorex.makaduevento.sbccv.model.ResponseJson;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating.Answer;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating.Question;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating.QuestionSetResult;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating.QuestionsSet;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating.Sets;
import br.com.norrorex.makaduevento.sbccv.services.EarthCache.EarthSharedPreferencesCache;
import br.com.norrorex.makaduevento.sbccv.services.EarthCache.JsonParserUtils;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.EarthCallback.EarthLog;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.GetRestAdapter;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.PostRestAdapter;
import br.com.norrorex.makaduevento.sbccv.ui.activities.PaperRatingActivity;
import br.com.norrorex.makaduevento.sbccv.ui.activities.PaperRatingChoiceActivity;
import br.com.norrorex.makaduevento.sbccv.ui.activities.PaperRatingQuestionaryActivity;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Classe de negócios relacionadas aos papers(artigos) a serem avaliados por usuário
 */
public class PapersBusiness {

    private Context context;
    private EarthSharedPreferencesCache cache;
    private String userId;
    private Event event;
    /**
     * Keys the question-set cache and is the paper that answers are posted for. loadPaperQuestions
     * takes its own paper argument for the request and the intents.
     */
    private Paper paper;

    /**
     * Construtor comum da classe
     *
     * @param context Contexto de exibição do aplicativo
     * @param event Instância do evento que será avaliado
     * @param userId Id único do usuário que está avaliando o paper
     * @param paper Paper a ser avaliado
     */
    public PapersBusiness(Context context, Event event, String userId, Paper paper) {
        this.context = context;
        this.cache = new EarthSharedPreferencesCache(context);
        this.event = event;
        this.userId = userId;
        this.paper = paper;
    }

    /**
     * Busca a lista de questões de avaliação para um determinado paper
     *
     * @param paper Paper a ter as questões carregadas
     */
    public void loadPaperQuestions(final Paper paper){

        Callback<QuestionSetResult> callback = new Callback<QuestionSetResult>() {
            @Override
            public void onResponse(Call<QuestionSetResult> call, Response<QuestionSetResult> response) {
                QuestionSetResult sets = response.body();

                if(sets != null){
                    Sets objSets = sets.getResult();

                    if(objSets != null){
                        List<QuestionsSet> listSets = objSets.getResult();

                        // An empty or missing list neither caches anything nor navigates. The body
                        // is still logged below.
                        if(listSets != null && listSets.size() > 0){
                            updateCache(new ArrayList<>(listSets));

                            boolean choice = false;

                            // Only the first set is used to choose the screen. Later sets are
                            // reached through answerQuestionSet.
                            QuestionsSet qset = listSets.get(0);

                            // The loop stops at the first question whose answer is non-null, and
                            // choice then stays true. If the loop ends without a break, choice
                            // holds the last question's result, which is false. With an empty
                            // question list choice stays false. For example, questions with
                            // answers [null, non-null] open the choice screen on the second pass.
                            for(Question q : qset.getQuestions()){
                                if(q.getAnswer() != null)
                                    choice = true;
                                else
                                    choice = false;

                                if(choice){
                                    // Both screens get the same four extras, and the question set
                                    // passed is always the first one.
                                    Intent i = new Intent(context, PaperRatingChoiceActivity.class);
                                    i.putExtra("BUND_PAPER", paper);
                                    i.putExtra("obj_event", event);
                                    i.putExtra("BUND_USER_ID", userId);
                                    i.putExtra("BUND_QUESTION_SET", qset);

                                    context.startActivity(i);

                                    break;
                                }

                            }

                            // Reached when no question had an answer, so the questionnaire screen
                            // opens for the first set.
                            if(!choice){
                                Intent i = new Intent(context, PaperRatingQuestionaryActivity.class);
                                i.putExtra("BUND_PAPER", paper);
                                i.putExtra("obj_event", event);
                                i.putExtra("BUND_USER_ID", userId);
                                i.putExtra("BUND_QUESTION_SET", qset);

                                context.startActivity(i);
                            }
                        }
                    }

                    // The whole response is serialized to the debug log, even when no set was
                    // found.
                    JsonParserUtils<QuestionSetResult> qsr = new JsonParserUtils<>(QuestionSetResult.class);
                    EarthLog.printLogD(qsr.serialize(sets));
                }else{
                    Toast.makeText(context, context.getString(R.string.str_api_default_error_message),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QuestionSetResult> call, Throwable t) {
                // A failed request is only logged. No toast is shown and no screen opens.
                EarthLog.printLogE(t.getMessage());
            }
        };

        GetRestAdapter getRestAdapter = new GetRestAdapter();
        // The request uses the id of the paper argument, not the id of the paper field.
        getRestAdapter.loadPapersQuestionsSets(paper.id, userId, callback);
    }

    /**
     * Método para carregar o recyclerview com dados da api
     *
     * @param rvPapers Recyclerview com a lista de papers
     */
    public void loadPapers(final RecyclerView rvPapers){

        Callback<List<Paper>> callback = new Callback<List<Paper>>() {
            @Override
            public void onResponse(Call<List<Paper>> call, Response<List<Paper>> response) {
                List<Paper> papers = response.body();

                if(papers != null){
                    // An empty list still sets an adapter. Only a missing body shows the error
                    // toast.
                    PaperRatingAdapter adapter = new PaperRatingAdapter(context, papers, userId, event);
                    rvPapers.setAdapter(adapter);
                }else{
                    Toast.makeText(context, context.getString(R.string.str_api_default_error_message),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Paper>> call, Throwable t) {
                EarthLog.printLogE(t.getMessage());
            }
        };

        GetRestAdapter getRestAdapter = new GetRestAdapter();
        getRestAdapter.loadPapers(event.id, userId, callback);
    }

    /**
     * Salva a resposta do usuário para uma questão específica
     *
     * @param answer Objeto com as informações necessárias para salvar a resposta
     * @param activity Activity que irá ser atualizada
     */
    public void answerQuestionSet(final Answer answer, final PaperRatingQuestionaryActivity activity, final int currentSet){
        // currentSet is the index of the next set to show. With 3 cached sets, currentSet 3 marks
        // the answer as ended. currentSet 1 leaves it open, and on approval shows
        // questionsSets.get(1).
        final List<QuestionsSet> questionsSets = loadCache();
        if(currentSet >= questionsSets.size()){
            answer.setEnded(true);
        }

        Callback<ResponseJson> callback = new Callback<ResponseJson>() {
            @Override
            public void onResponse(Call<ResponseJson> call, Response<ResponseJson> response) {
                // Only the text "questoes aprovadas", ignoring case, continues to the next set.
                // Any other result ends the rating and returns to the paper list. An error status
                // gives no body: an error is shown and the activity stays on the current set.
                if(response.body() == null){
                    Toast.makeText(context, context.getString(R.string.str_api_default_error_message),
                            Toast.LENGTH_SHORT).show();
                }else if(response.body().result.equalsIgnoreCase("questoes aprovadas")){
                    // Repeats the check from the top of the method. When it is true, the activity
                    // stays open and shows the next set instead of finishing.
                    if(currentSet < questionsSets.size()){
                        activity.setCurrentSet(questionsSets.get(currentSet));
                    }else{
                        // Approval of the last set ends the same way as a non-approved result: the
                        // paper list opens, a toast is shown and the questionnaire closes.
                        Intent i = new Intent(context, PaperRatingActivity.class);
                        i.putExtra("obj_event", event);
                        i.putExtra("BUND_USER_ID", userId);

                        context.startActivity(i);

                        // The toast uses the activity as its context, and the toast is created
                        // before finish is called.
                        Toast.makeText(activity, "Avaliação realizada",
                                Toast.LENGTH_SHORT).show();

                        activity.finish();
                    }
                }else{
                    Intent i = new Intent(context, PaperRatingActivity.class);
                    i.putExtra("obj_event", event);
                    i.putExtra("BUND_USER_ID", userId);

                    context.startActivity(i);

                    Toast.makeText(activity, "Avaliação realizada",
                            Toast.LENGTH_SHORT).show();

                    activity.finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseJson> call, Throwable t) {
                EarthLog.printLogE("answerQuestionSet on failure " + t.getMessage());
            }
        };

        JsonParserUtils<Answer> answerParserUtils = new JsonParserUtils<>(Answer.class);
        // Logs the serialized answer together with the ids it is posted under.
        EarthLog.printLogD(answerParserUtils.serialize(answer) + "paper id: " + paper.id + "user id: " + userId);

        PostRestAdapter postRestAdapter = new PostRestAdapter();
        // Posts under the id of the paper field, which must be the same paper whose sets were
        // cached.
        postRestAdapter.postAnswer(paper.id, userId, answer, callback);
    }

    /**
     * Método para retornar conteúdo da cache
     */
    public List<QuestionsSet> loadCache() {
        // The key is a fixed prefix plus the paper id, so paper 15 reads
        // SP_TAG_PAPER_QUESTIONS_SETS15.
        String json = cache.getStringByKey("SP_TAG_PAPER_QUESTIONS_SETS" + paper.id);

        JsonParserUtils<QuestionsSet> questionsSetParserUtils =
                new JsonParserUtils<>(QuestionsSet.class);

        List<QuestionsSet> cached = questionsSetParserUtils.deserializeList(json,
                new TypeReference<ArrayList<QuestionsSet>>(){});

        return cached;
    }

    /**
     * Método para atualizar o cache do app com o conteúdo carregado da Api
     * @param questionsSets Lista de questões carregadas
     */
    public void updateCache(ArrayList<QuestionsSet> questionsSets){
        // Replaces the whole stored list for this paper, with no merge of earlier sets.
        JsonParserUtils<QuestionsSet> questionsSetParserUtils = new JsonParserUtils<>(QuestionsSet.class);
        String json = questionsSetParserUtils.serializeList(questionsSets);

        EarthLog.printLogD("UDPATE CACHE SPEAKERS: " + json);
        cache.updateStringKey("SP_TAG_PAPER_QUESTIONS_SETS" + paper.id, json);
    }
}
